/*
 * Shows a small action menu for a topic post, placed next to a point the caller passes in: follow
 * or unfollow the author, report the post, or delete it. onCreate reads the extras and initData
 * does the rest. initData measures the screen and chooses whether the menu goes above or below
 * that point. It then decides what the blue button does from three facts: whether the viewer wrote
 * the post, whether the author is anonymous, and whether the viewer already follows them. Report
 * only returns a result to the caller. Follow, unfollow and delete call RetrofitUtils, post
 * EventBus MessageEvents on status 200 and then close the activity.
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
import com.brameria.haiwainet.ui.mine.bean.SaveConcernResponse;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 专题页点击更多展示对话框
 */
public class MyTopicMoreActivity extends Activity implements View.OnClickListener {
    /**
     * Root layout; tapping it closes the menu through this class's onClick.
     */
    private RelativeLayout llAll;

    private String menberId;          // 当前主贴作者id
    private String isAtt;              // 主贴作者是否已经被当前用户关注
    private String id;                  // 主题id
    private String anonymous;         // 作者是否匿名

    /**
     * x and y are the anchor point in pixels, read from the extras. contentHeight is set to 55dp
     * in pixels in initData.
     */
    private int x, y, contentHeight;

    /**
     * Screen height and width in pixels; the margin calculations subtract the anchor point from
     * them.
     */
    private int height, whith;

    /**
     * Top group: shown when the menu opens below the anchor point, with its arrow image ivTop.
     */
    private LinearLayout llContentTop;
    private RelativeLayout llTop;
    private ImageView ivTop;
    private TextView tvTopBlue, tvTopReport;

    /**
     * Bottom group: shown when the menu opens above the anchor point, with its arrow image
     * ivBottom.
     */
    private LinearLayout llContentBottom;
    private RelativeLayout llBottom;
    private TextView tvBottomBlue, tvBottomReport;
    private ImageView ivBottom;

    /**
     * 加载框
     */
    private CustomerDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_topic);

        //获取intent传递过来的数据
        Bundle bundle = getIntent().getExtras();
        // If there are no extras at all, the activity finishes and returns before initData, so no
        // views are looked up. If the bundle exists but a key is missing, that string field stays
        // null and x or y stays 0.
        if (bundle != null) {
            menberId = bundle.getString("menberId");
            isAtt = bundle.getString("isAtt");
            x = bundle.getInt("x");
            y = bundle.getInt("y");
            id = bundle.getString("id");
            anonymous = bundle.getString("anonymous");
        } else {
            finish();
            return;
        }
        initData();
    }

    /**
     * 初始化各种数据
     */
    private void initData() {
        // Read before the placement branch, because y is compared with half of this height.
        height = AppUtils.getScreenHeight(MyTopicMoreActivity.this);
        whith = AppUtils.getScreenWidth(MyTopicMoreActivity.this);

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
        contentHeight = DensityUtils.dip2px(MyTopicMoreActivity.this, 55);
        // With no stored user id, the user is sent to LoginActivity and the menu is closed without
        // being laid out.
        String userId = SharedPrefHelper.getInstance(this).getUserid();
        if (TextUtils.isEmpty(userId)) {
            UIManager.turnToAct(MyTopicMoreActivity.this, LoginActivity.class);
            finish();
        } else {

            //如果控件的y值的绝对值大于屏幕高度的一半，则将pop放在控件的上面，否则放在控件的下面
            if (y > height / 2) {
                //放在上面
                llTop.setVisibility(View.GONE);
                // Example: with height 1920 and y 1500, 1500 > 960, so the bottom group is used.
                // Its bottom margin is 1920 - 1500 = 420, which puts the menu's lower edge at the
                // anchor.
                llBottom.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) llBottom.getLayoutParams();
                lpContent.setMargins(0, 0, 0, height - y);
                llBottom.setLayoutParams(lpContent);
                RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) ivBottom.getLayoutParams();
                // Right margin that lines the arrow up with the anchor's x. Example: width 1080, x
                // 1000, and 15dp = 45px at density 3 gives 1080 - 1000 - 45 = 35px. An x within
                // 15dp of the right edge gives a negative margin.
                lpBottom.setMargins(0, 0, whith - x - (DensityUtils.dip2px(MyTopicMoreActivity.this, 15)), 0);
                ivBottom.setLayoutParams(lpBottom);
            } else {
                //放在下面
                llTop.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llTop.getLayoutParams();
                // The menu starts 4px below the anchor; for y = 400 its top margin is 404.
                lp.setMargins(0, y + 4, 0, 0);
                llTop.setLayoutParams(lp);
                RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
                lpTop.setMargins(0, 0, whith - x - (DensityUtils.dip2px(MyTopicMoreActivity.this, 15)), 0);
                ivTop.setLayoutParams(lpTop);
            }

            // userId is non-empty here, so equals is called on it. A null menberId simply fails
            // the match and the menu falls through to the other-user branch. When the viewer is
            // the author, report is hidden and the blue button becomes delete.
            if (userId.equals(menberId)) {
                tvBottomReport.setVisibility(View.GONE);
                tvTopReport.setVisibility(View.GONE);
                if (y > height / 2) {
                    // Each branch repeats the y > height / 2 test, so the label and listener
                    // always go to the group made visible above.
                    tvBottomBlue.setText(getResources().getString(R.string.delete));
                    tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteTopic();
                        }
                    });
                } else {
                    tvTopBlue.setText(getResources().getString(R.string.delete));
                    tvTopBlue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteTopic();
                        }
                    });
                }
            } else {
                // For someone else's post, report is shown in the visible group and leads to
                // doReport.
                if (y > height / 2) {
                    tvBottomReport.setVisibility(View.VISIBLE);

                    tvBottomReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 通知发现页去举报操作
                            doReport();
                        }
                    });
                } else {
                    tvTopReport.setVisibility(View.VISIBLE);

                    tvTopReport.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 通知发现页去举报操作
                            doReport();
                        }
                    });
                }
                // Anonymous is recognised only by the exact string "1". In that case the blue
                // button turns gray, shows the cannot-follow text and gets an empty listener, so
                // tapping it does nothing.
                if (!TextUtils.isEmpty(anonymous) && anonymous.equals("1")) {// 匿名
                    // 不能关注

                    if (y > height / 2) {
                        tvBottomBlue.setText(getResources().getString(R.string.can_not_attention));
                        tvBottomBlue.setBackgroundColor(getResources().getColor(R.color.gray));
                        tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    } else {
                        tvTopBlue.setText(getResources().getString(R.string.can_not_attention));
                        tvTopBlue.setBackgroundColor(getResources().getColor(R.color.gray));
                        tvTopBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }

                } else if (TextUtils.isEmpty(isAtt) || "0".equals(isAtt)) {
                    // A missing or "0" isAtt is treated as not following, so the button follows
                    // the author.
                    if (y > height / 2) {
                        tvBottomBlue.setText(getResources().getString(R.string.attention));
                        tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addAtt();
                            }
                        });
                    } else {
                        tvTopBlue.setText(getResources().getString(R.string.attention));
                        tvTopBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                addAtt();
                            }
                        });
                    }
                } else {
                    // Any other isAtt value is treated as already following, so the button
                    // unfollows.
                    if (y > height / 2) {
                        tvBottomBlue.setText(getResources().getString(R.string.no_in));
                        tvBottomBlue.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelAtt();
                            }
                        });
                    } else {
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

    @Override
    public void onClick(View v) {
        // Only the root layout's id is handled here; the action buttons have their own listeners
        // set in initData.
        switch (v.getId()) {
            case R.id.ll_all:
                finish();
                break;


            default:
                break;
        }

    }


    /**
     * 通知发现页去举报操作
     */
    private void doReport() {
        // 通知发现页去举报操作
        Intent intent = new Intent();
        // The caller receives result code 10 with the topic id under "topicId" and does the
        // reporting itself. setResult must come before finish for the result to be delivered.
        intent.putExtra("topicId", id);
        setResult(10, intent);
        finish();
    }

    /**
     * 取消关注
     */
    public void cancelAtt() {
        // The value returned by getBaseInstance is not used. deleteConcern is then called
        // statically, with the stored user id and the author id.
        RetrofitUtils.getBaseInstance();
        RetrofitUtils.deleteConcern(SharedPrefHelper.getInstance(this).getUserid(), menberId)
                .subscribe(new Subscriber<BaseResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(BaseResponse mResponse) {
                        // A non-200 status shows the server message. Status 200 broadcasts refresh
                        // events. A null response does neither, but the activity still finishes
                        // below.
                        if (mResponse != null) {
                            if (mResponse.getStatus() != 200) {
                                ToastUtil.showShort(mResponse.getMessage());
                            } else {

                                // 取消关注结束发送刷新列表的消息
                                // 模糊刷新数据
                                EventBus.getDefault().post(new MessageEvent(1032, id));
                                EventBus.getDefault().post(new MessageEvent(1007));
                                EventBus.getDefault().post(new MessageEvent(1012));
                                EventBus.getDefault().post(new MessageEvent(1003));
                                EventBus.getDefault().post(new MessageEvent(1010));
                                EventBus.getDefault().post(new MessageEvent(1005));
                                EventBus.getDefault().post(new MessageEvent(1019));
                                EventBus.getDefault().post(new MessageEvent(1020));
                                EventBus.getDefault().post(new MessageEvent(1009, menberId, "0"));
                            }
                        }
                        // Any response, including a failed status, closes the menu.
                        finish();
                    }
                });
    }

    /**
     * 添加关注
     */
    public void addAtt() {
        // Same flow as cancelAtt, except the request goes through saveConcern and the response
        // type is SaveConcernResponse.
        RetrofitUtils.getBaseInstance();
        RetrofitUtils.saveConcern(SharedPrefHelper.getInstance(this).getUserid(), menberId)
                .subscribe(new Subscriber<SaveConcernResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(SaveConcernResponse mResponse) {
                        if (mResponse != null) {
                            if (mResponse.getStatus() != 200) {
                                ToastUtil.showShort(mResponse.getMessage());
                            } else {
                                // 添加关注结束发送刷新列表的消息
                                // 模糊刷新数据
                                EventBus.getDefault().post(new MessageEvent<>(10231, id));
                                EventBus.getDefault().post(new MessageEvent(1007));
                                EventBus.getDefault().post(new MessageEvent(1012));
                                EventBus.getDefault().post(new MessageEvent(1003));
                                EventBus.getDefault().post(new MessageEvent(1010));
                                EventBus.getDefault().post(new MessageEvent(1005));
                                EventBus.getDefault().post(new MessageEvent(1019));
                                EventBus.getDefault().post(new MessageEvent(1020));
                                EventBus.getDefault().post(new MessageEvent<>(1009, menberId, mResponse.getData()));
                            }
                        }
                        // Closes the menu after any response, whether or not the follow succeeded.
                        finish();
                    }
                });
    }

    /**
     * 删除主题
     */
    public void deleteTopic() {
        // The progress dialog is shown before the request. Each of the three callbacks dismisses
        // it, so it is hidden on success, on error and on completion.
        showProgressDialog(getString(R.string.pleasewait));
        // Deletion goes through the SNS instance, not the base instance used for following. Its
        // return value is not used either.
        RetrofitUtils.getSNSInstance();
        // The topic id comes first here, the user id second.
        RetrofitUtils.deleteTopic(id, SharedPrefHelper.getInstance(this).getUserid())
                .subscribe(new Subscriber<BaseResponse>() {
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
                        // onNext dismisses the dialog before onCompleted does. The second call
                        // then finds no showing dialog and does nothing.
                        dismissProgressDialog();
                        if (mResponse != null) {
                            if (mResponse.getStatus() != 200) {
                                ToastUtil.showShort(mResponse.getMessage());
                            } else {
                                // 通知专题即时删除此item
                                EventBus.getDefault().post(new MessageEvent(MessageEvent.DELETE_TOPIC, id));
                            }
                        }
                        // Closes the menu after any response.
                        finish();
                    }
                });
    }

    /**
     * 显示加载框
     *
     * @param msg
     */
    public void showProgressDialog(String msg) {
        // A dialog that is still showing is dismissed and replaced, so at most one progress dialog
        // is tracked at a time.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new CustomerDialog(this, R.style.dialog_style);
        progressDialog.setMessage(msg);
        // show can throw BadTokenException when the window token is no longer valid. It is caught
        // and printed so the request still goes ahead without a visible dialog.
        try {
            progressDialog.show();
        } catch (WindowManager.BadTokenException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissProgressDialog() {
        // The reference is cleared only when the dialog was showing; a dialog that is not showing
        // keeps its reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations after super.finish closes the menu with no exit
        // transition. This applies to every finish call in this class.
        overridePendingTransition(0, 0);
    }

}
