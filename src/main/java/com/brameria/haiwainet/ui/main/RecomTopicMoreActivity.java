/*
 * Shows a small popup menu for one topic, placed next to a tap position passed in the launching
 * intent. The menu offers follow or unfollow, delete, or report, depending on who owns the topic
 * and whether it is anonymous. onCreate reads the extras, and initData picks the top or bottom
 * panel, positions it and its arrow, and wires the buttons. Each button handler either calls the
 * server or returns a result to the caller. A successful follow, unfollow or delete posts
 * MessageEvent codes on the default EventBus, and a non-200 status shows the server message as a
 * toast.
 */
package com.brameria.haiwainet.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.dialog.CustomerDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * Runs as a plain Activity with no animation on close. Its fields are filled once in onCreate and
 * initData and then read by the click handlers.
 */
public class RecomTopicMoreActivity extends Activity implements View.OnClickListener {

    private ImageView ivTop, ivBottom;
    private TextView tvTopBlue, tvBottomBlue, tvTopReport, tvBottomReport;
    private RelativeLayout llTop, llBottom, llAll;
    private LinearLayout llContentTop, llContentBottom;
    /**
     * x and y are the tap coordinates from the intent, in the same pixel units as the screen size.
     * Both default to 0 when the extra is absent. They anchor the panel and its arrow.
     */
    private int contentHeight, x, y;
    /**
     * Screen height in pixels, read in initData. It is compared with y to choose the bottom or top
     * panel.
     */
    private int height;
    /**
     * Screen width in pixels, used with x to place the arrow horizontally.
     */
    private int whith;
    /**
     * Member id of the topic's owner. It is compared with the logged-in user id and sent to the
     * follow and unfollow requests.
     */
    private String menberId;
    /**
     * Follow state from the caller: null, empty or "0" means not followed, and any other value
     * means followed.
     */
    private String isAtt;
    /**
     * The progress dialog currently in use, or null once it has been dismissed.
     */
    private CustomerDialog progressDialog;
    /**
     * Topic id. deleteTopic sends it to the server, and doReport hands it back in the result
     * intent.
     */
    private String id;
    /**
     * Only the exact string "1" marks the topic as anonymous, which disables the follow button.
     */
    private String anonymous;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_topic);
        // With no extras the activity closes at once, so initData never runs with unset fields.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            menberId = bundle.getString("menberId");
            isAtt = bundle.getString("isAtt");
            x = bundle.getInt("x");
            y = bundle.getInt("y");
            id = bundle.getString("id");
            anonymous = bundle.getString("anonymous");
            initData();
        } else {
            finish();
        }
    }

    /**
     * Reads the screen size and views, sends a logged-out user to login, then shows one of two
     * mirrored panels. Every later branch repeats the y > height / 2 test so that it wires the
     * buttons in the visible panel only.
     */
    private void initData() {
        height = AppUtils.getScreenHeight(this);
        whith = AppUtils.getScreenWidth(this);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvTopBlue = (TextView) findViewById(R.id.tv_top_blue);
        llContentTop = (LinearLayout) findViewById(R.id.ll_content_top);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        tvBottomBlue = (TextView) findViewById(R.id.tv_bottom_blue);
        llContentBottom = (LinearLayout) findViewById(R.id.ll_content_bottom);
        ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        llBottom = (RelativeLayout) findViewById(R.id.ll_bottom);
        llAll = (RelativeLayout) findViewById(R.id.ll_all);
        llAll.setOnClickListener(this);
        tvBottomReport = (TextView) findViewById(R.id.act_more_topic_bottom_report);
        tvTopReport = (TextView) findViewById(R.id.act_more_topic_top_report);
        contentHeight = DensityUtils.dip2px(this, 55);
        // An empty user id means nobody is logged in. The login screen opens and this one closes,
        // so the code below only runs with a non-empty userId.
        String userId = SharedPrefHelper.getInstance(this).getUserid();
        if (TextUtils.isEmpty(userId)) { //无账号
            UIManager.turnToAct(this, LoginActivity.class);
            finish();
        } else {//有账号
            // A tap strictly in the lower half uses the bottom panel above the tap; exactly half
            // or above uses the top panel below it. Example: height 1920 and y 1500 give a
            // bottomMargin of 420, so the panel's bottom edge sits at the tap line.
            if (y > height / 2) {//在下面
                llTop.setVisibility(View.GONE);
                llBottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                int bottomMargin = height - y;
                lpContent.setMargins(0, 0, 0, bottomMargin);
                llBottom.setLayoutParams(lpContent);

                RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
                // Puts the arrow's right edge 15dp to the right of x. Example: width 1080, x 1000
                // and 15dp = 45px at density 3 give a rightMargin of 35, so the right edge lands
                // at 1045.
                int rightMargin = whith - x - DensityUtils.dip2px(this, 15);
                lpBottom.setMargins(0, 0, rightMargin, 0);
                ivBottom.setLayoutParams(lpBottom);
            } else {//在上面
                llTop.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
                // The top panel starts 4px below the tap. For y = 300 the top margin is 304.
                int topMargin = y + 4;
                lp.setMargins(0, topMargin, 0, 0);
                llTop.setLayoutParams(lp);

                RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
                int rightMargin = whith - x - DensityUtils.dip2px(this, 15);
                lpTop.setMargins(0, 0, rightMargin, 0);
                ivTop.setLayoutParams(lpTop);
            }
            // userId is non-empty here, so equals cannot throw; a null menberId simply compares
            // unequal. For the owner, the blue button becomes delete, and the report view is not
            // made visible by this branch.
            if (userId.equals(menberId)) {//登录者的话题 举报换成删除
                if (y > height / 2) {//在下面
                    tvBottomBlue.setText(getResources().getString(R.string.delete));
                    tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteTopic();
                        }
                    });
                } else {//在上面
                    tvTopBlue.setText(getResources().getString(R.string.delete));
                    tvTopBlue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteTopic();
                        }
                    });
                }
            } else {//不是登录者的话题
                // For other users' topics, the report view in the visible panel is shown and wired
                // to doReport.
                if (y > height / 2) {//在下面
                    tvBottomReport.setVisibility(View.VISIBLE);
                    tvBottomReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doReport();
                        }
                    });
                } else {//在上面
                    tvTopReport.setVisibility(View.VISIBLE);
                    tvTopReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            doReport();
                        }
                    });
                }

                // An anonymous topic gets a gray "cannot follow" button. The empty listener
                // replaces any earlier one, so a tap does nothing.
                if (!TextUtils.isEmpty(anonymous) && anonymous.equals("1")) {//匿名话题
                    if (y > height / 2) {//在下面
                        tvBottomBlue.setText(getResources().getString(R.string.can_not_attention));
                        tvBottomBlue.setBackgroundColor(getResources().getColor(R.color.gray));
                        tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    } else {//在上面
                        tvTopBlue.setText(getResources().getString(R.string.can_not_attention));
                        tvTopBlue.setBackgroundColor(getResources().getColor(R.color.gray));
                        tvTopBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                    }
                } else {//非匿名
                    // The blue button toggles by state: unfollowed topics call addAtt, followed
                    // ones call cancelAtt.
                    if (TextUtils.isEmpty(isAtt) || "0".equals(isAtt)) {//未关注
                        if (y > height / 2) {//在下面
                            tvBottomBlue.setText(getResources().getString(R.string.attention));
                            tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addAtt();
                                }
                            });
                        } else {//在上面
                            tvTopBlue.setText(getResources().getString(R.string.attention));
                            tvTopBlue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    addAtt();
                                }
                            });
                        }
                    } else {
                        if (y > height / 2) {//在下面
                            tvBottomBlue.setText(getResources().getString(R.string.no_in));
                            tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelAtt();
                                }
                            });
                        } else {//在上面
                            tvTopBlue.setText(getResources().getString(R.string.no_in));
                            tvTopBlue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    cancelAtt();
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the full-screen ll_all view is registered with this listener, so tapping outside
        // the menu closes it without a result.
        switch (v.getId()) {
            case R.id.ll_all:
                finish();
                break;
        }
    }

    //举报
    private void doReport() {
        // Makes no network call. It returns result code 10 with the topic id, and the caller
        // handles the report.
        Intent intent = new Intent();
        intent.putExtra("topicId", id);
        setResult(10, intent);
        finish();
    }

    //取消关注
    public void cancelAtt() {
        // Sends the unfollow request for the current user and the topic owner. onCompleted and
        // onError do nothing, so only onNext closes the screen.
        RetrofitUtils.getBaseInstance().deleteConcern(SharedPrefHelper.getInstance(this).getUserid(), menberId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse mResponse) {
                if (mResponse != null) {
                    if (200 != mResponse.getStatus()) {
                        ToastUtil.showShort(mResponse.getMessage());
                    } else {
                        // On status 200 it posts 1032 with the member id, then seven plain codes.
                        // addAtt posts the same seven but leads with 10231.
                        EventBus.getDefault().post(new MessageEvent(1032, menberId));
                        EventBus.getDefault().post(new MessageEvent(1007));
                        EventBus.getDefault().post(new MessageEvent(1012));
                        EventBus.getDefault().post(new MessageEvent(1003));
                        EventBus.getDefault().post(new MessageEvent(1010));
                        EventBus.getDefault().post(new MessageEvent(1005));
                        EventBus.getDefault().post(new MessageEvent(1019));
                        EventBus.getDefault().post(new MessageEvent(1020));
                    }
                }
                // Runs after any onNext, including one with a null response or a non-200 status.
                finish();
            }
        });
    }

    //添加关注
    public void addAtt() {
        // Mirror of cancelAtt using saveConcern. The request arguments, the toast on failure and
        // the closing in onNext are the same.
        RetrofitUtils.getBaseInstance().saveConcern(SharedPrefHelper.getInstance(this).getUserid(), menberId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse mResponse) {
                if (mResponse != null) {
                    if (200 != mResponse.getStatus()) {
                        ToastUtil.showShort(mResponse.getMessage());
                    } else {
                        EventBus.getDefault().post(new MessageEvent(10231, menberId));
                        EventBus.getDefault().post(new MessageEvent(1007));
                        EventBus.getDefault().post(new MessageEvent(1012));
                        EventBus.getDefault().post(new MessageEvent(1003));
                        EventBus.getDefault().post(new MessageEvent(1010));
                        EventBus.getDefault().post(new MessageEvent(1005));
                        EventBus.getDefault().post(new MessageEvent(1019));
                        EventBus.getDefault().post(new MessageEvent(1020));
                    }
                }
                finish();
            }
        });
    }

    //删除话题
    public void deleteTopic() {
        // The dialog is shown before the request is made. Each of the three callbacks dismisses
        // it, and that is harmless when it repeats because dismissProgressDialog nulls the field.
        showProgressDialog(getString(R.string.pleasewait));
        RetrofitUtils.getSNSInstance().deleteTopic(id, SharedPrefHelper.getInstance(this).getUserid()).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
            }

            @Override
            public void onNext(BaseResponse mResponse) {
                dismissProgressDialog();
                if (mResponse != null) {
                    if (200 != mResponse.getStatus()) {
                        ToastUtil.showShort(mResponse.getMessage());
                    } else {
                        // Only a 200 status posts DELETE_TOPIC with the topic id. The screen
                        // closes either way.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.DELETE_TOPIC, id));
                    }
                }

                finish();
            }
        });
    }


    //关闭时不使用退出动画
    @Override
    public void finish() {
        // Passing 0 to overridePendingTransition right after super.finish removes the exit
        // animation. This covers every finish call in this class, including the ones in onCreate
        // and initData.
        super.finish();
        overridePendingTransition(0, 0);
    }


    public void showProgressDialog(String msg) {
        // Any dialog still showing is dismissed and dropped first, so at most one is shown at a
        // time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new CustomerDialog(this, R.style.dialog_style);
        progressDialog.setMessage(msg);
        // show() throws BadTokenException when the window can no longer take a dialog. It is only
        // logged, and the field then holds a dialog that is not showing.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }


    public void dismissProgressDialog() {
        // The isShowing check makes repeated calls harmless, and setting the field to null lets a
        // later showProgressDialog start fresh.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
