/*
 * Shows a small popup menu of actions on one post (delete, follow or unfollow the member in
 * menberId, report), anchored at a screen point passed in the launching Intent. onCreate reads the
 * extras. initData then places either the top or the bottom panel, by which half of the screen the
 * point is in, and picks one of five setup methods from how the logged-in user relates to
 * menberId, topicMenberId and parentIds. Those methods fill the visible panel's buttons and wire
 * them to network actions, which post EventBus MessageEvents on success and then close the screen.
 * Report instead hands a result back to the caller.
 */
package com.brameria.haiwainet.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.dialog.ContentDialog;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * 主题评论更多操作：删除、关注、举报
 */
public class MyPostMoreActivity extends Activity implements OnClickListener {
    /**
     * Member id compared with the logged-in user to choose the actions, and sent as the target of
     * follow and unfollow requests; an empty value closes the screen.
     */
    private String menberId;
    /**
     * Member id of the topic's owner; when it equals the logged-in user, delete is offered
     * alongside follow or unfollow, and when it equals menberId, delete is withheld.
     */
    private String topicMenberId;
    /**
     * Follow state as a string: non-empty and not "0" shows the unfollow option, while null, empty
     * or "0" shows follow.
     */
    private String isAtt;
    /**
     * Comma-separated member ids; if menberId is one of them, delete is withheld. Splitting is
     * exact, so "12, 34" yields " 34" with a leading space, which never equals "34".
     */
    private String parentIds;
    /**
     * Screen height in pixels; comparing y with its integer half picks the bottom or the top
     * panel, e.g. a height of 1920 gives a threshold of 960.
     */
    private int height;
    private String topicId;
    /**
     * Anchor point from the Intent; getInt yields 0 for a missing key, so absent coordinates put
     * the top panel 4px below the top edge.
     */
    private int x, y;
    private LinearLayout llTopContent;
    private LinearLayout llBottomContent;
    private TextView tvTopBlue;
    private ImageView ivTop;
    private TextView tvBottomBlue;
    private ImageView ivBottom;
    private TextView tvTopWhite;
    private TextView tvBottomWhite;
    /**
     * Screen width in pixels, used with x to align the indicator image horizontally.
     */
    private int whith;
    private RelativeLayout llBottom;
    private RelativeLayout llTop;
    private RelativeLayout llAll;
    private TextView tvBottomReport;
    private TextView tvTopReport;
    /**
     * Id of the post acted on: sent with the delete request, attached to the first success event,
     * and returned by report.
     */
    private String postId;

    /**
     * Without extras the screen closes at once; otherwise every id and the anchor point are read
     * before initData, which depends on them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_more_post);
        Bundle mBundle = getIntent().getExtras();
        if (null != mBundle) {
            menberId = mBundle.getString("menberId");
            parentIds = mBundle.getString("parentIds");
            topicMenberId = mBundle.getString("topicMenberId");
            postId = mBundle.getString("postId");
            isAtt = mBundle.getString("isAtt");
            topicId = mBundle.getString("topicId");
            x = mBundle.getInt("x");
            y = mBundle.getInt("y");
            initData();
        } else {
            finish();
        }
    }

    /**
     * Looks up the views of both panels and closes the screen when no user is logged in or
     * menberId is empty. Otherwise it sizes the panel that matches the anchor's half of the
     * screen, then chooses which actions to show. The setup methods called at the end test y and
     * height again, so both must be set before they run.
     */
    private void initData() {
        height = AppUtils.getScreenHeight(this);
        whith = AppUtils.getScreenWidth(this);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvTopBlue = (TextView) findViewById(R.id.tv_top_blue);
        tvTopWhite = (TextView) findViewById(R.id.tv_top_white);
        llTopContent = (LinearLayout) findViewById(R.id.ll_top_content);
        llTop = (RelativeLayout) findViewById(R.id.ll_top);
        tvBottomBlue = (TextView) findViewById(R.id.tv_bottom_blue);
        tvBottomWhite = (TextView) findViewById(R.id.tv_bottom_white);
        llBottomContent = (LinearLayout) findViewById(R.id.ll_bottom_content);
        ivBottom = (ImageView) findViewById(R.id.iv_bottom);
        llBottom = (RelativeLayout) findViewById(R.id.ll_bottom);
        llAll = (RelativeLayout) findViewById(R.id.ll_all);
        llAll.setOnClickListener(this);

        tvBottomReport = (TextView) findViewById(R.id.act_more_post_bottom_report);
        tvTopReport = (TextView) findViewById(R.id.act_more_post_top_report);
        // The logged-in user id is read from SharedPrefHelper; an empty id means there is no
        // session.
        String userId = SharedPrefHelper.getInstance(MyPostMoreActivity.this).getUserid();
        if (TextUtils.isEmpty(userId)) {
            // Login is opened and this menu finishes right after, so it is not left on the back
            // stack.
            UIManager.turnToAct(MyPostMoreActivity.this, LoginActivity.class);
            finish();
        } else {
            // Without menberId there is nothing to compare or follow, so the menu closes.
            if (TextUtils.isEmpty(menberId)) {
                finish();
            } else {
                // Lower half: the bottom panel is shown and raised from the screen bottom so its
                // lower edge sits at y. For example, height 1920 and y 1500 give a bottom margin
                // of 420.
                if (y > height / 2) {
                    llTop.setVisibility(View.GONE);
                    llBottom.setVisibility(View.VISIBLE);
                    // The cast needs llBottom's parent in act_more_post to be a RelativeLayout;
                    // any other parent would throw ClassCastException here.
                    RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) llBottom
                            .getLayoutParams();
                    int bottomMargin = height - y;
                    lpContent.setMargins(0, 0, 0, bottomMargin);
                    llBottom.setLayoutParams(lpContent);

                    RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) ivBottom
                            .getLayoutParams();
                    // The right margin puts the image's right edge 7dp to the right of x; with
                    // width 1080, x 1000 and 7dp converting to 21px, the margin is 1080 - 1000 -
                    // 21 = 59.
                    int rightMargin = whith - x
                            - DensityUtils.dip2px(MyPostMoreActivity.this, 7);
                    lpBottom.setMargins(0, 0, rightMargin, 0);
                    ivBottom.setLayoutParams(lpBottom);
                } else {
                    llTop.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llTop
                            .getLayoutParams();
                    // Upper half (y at most height/2): the top panel starts 4px below y, e.g. y
                    // 400 gives a top margin of 404.
                    int topMargin = y + 4;
                    lp.setMargins(0, topMargin, 0, 0);
                    llTop.setLayoutParams(lp);

                    RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) ivTop
                            .getLayoutParams();
                    // Same horizontal alignment as the bottom case, applied to the top panel's
                    // image.
                    int rightMargin = whith - x
                            - DensityUtils.dip2px(MyPostMoreActivity.this, 7);
                    lpTop.setMargins(0, 0, rightMargin, 0);
                    ivTop.setLayoutParams(lpTop);
                }

                // Checks run in order: the user's own item gets only delete; the topic owner gets
                // delete plus follow or unfollow; otherwise the branches below decide. In each
                // follow case, isAtt selects unfollow when it is set and not "0".
                if (userId.equals(menberId)) {
                    onlyDel();
                } else if (userId.equals(topicMenberId)) {
                    if (!TextUtils.isEmpty(isAtt) && !"0".equals(isAtt)) {
                        delAndCancelAtt();
                    } else {
                        delAndAtt();
                    }
                } else {
                    // 评论主题的用户
                    if (!TextUtils.isEmpty(menberId)
                            && menberId.equals(topicMenberId)) {
                        // menberId is the topic owner here, so follow or unfollow is shown with
                        // report, but no delete.
                        if (!TextUtils.isEmpty(isAtt) && !"0".equals(isAtt)) {
                            onlyCancelAtt();
                        } else {
                            onlyAtt();
                        }
                    } else {
                        // 回复该评论的用户
                        if (!TextUtils.isEmpty(parentIds)) {
                            // Linear scan for an exact match with menberId. An empty parentIds
                            // skips this whole block, so no setup method runs and the panel keeps
                            // its layout defaults.
                            String[] strings = parentIds.split(",");
                            boolean isParent = false;
                            for (int i = 0; i < strings.length; i++) {
                                String pid = strings[i];
                                if (menberId.equals(pid)) {
                                    isParent = true;
                                    break;
                                }
                            }
                            // A match withholds delete; no match offers delete, follow or
                            // unfollow, and report.
                            if (isParent) {
                                if (!TextUtils.isEmpty(isAtt)
                                        && !"0".equals(isAtt)) {
                                    onlyCancelAtt();
                                } else {
                                    onlyAtt();
                                }
                            } else {
                                // 什么也不是
                                if (!TextUtils.isEmpty(isAtt)
                                        && !"0".equals(isAtt)) {
                                    delAndCancelAtt();
                                } else {
                                    delAndAtt();
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Each setup method repeats the y > height/2 test so it fills the panel that initData made
     * visible. The blue text holds the first action, the white text a second and the report text a
     * third, and slots that are not needed are set GONE. Here only delete is shown.
     */
    public void onlyDel() {
        if (y > height / 2) {
            tvBottomBlue.setVisibility(View.VISIBLE);
            tvBottomBlue.setText(getResources().getString(R.string.delete));
            tvBottomBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deletePost();
                }
            });
            tvBottomWhite.setVisibility(View.GONE);
            tvBottomReport.setVisibility(View.GONE);
        } else {
            tvTopBlue.setVisibility(View.VISIBLE);
            tvTopBlue.setText(getResources().getString(R.string.delete));
            tvTopBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deletePost();
                }
            });
            tvTopWhite.setVisibility(View.GONE);
            tvTopReport.setVisibility(View.GONE);
        }
    }

    /**
     * The blue slot becomes follow through addAtt, the white slot is hidden and report is shown.
     */
    public void onlyAtt() {
        if (y > height / 2) {
            tvBottomBlue.setVisibility(View.VISIBLE);
            tvBottomBlue.setText(getResources()
                    .getString(R.string.attention));
            tvBottomBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    addAtt();
                }
            });
            tvBottomWhite.setVisibility(View.GONE);
            tvBottomReport.setVisibility(View.VISIBLE);
            tvBottomReport.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doReport();
                }
            });

        } else {
            tvTopBlue.setVisibility(View.VISIBLE);
            tvTopBlue.setText(getResources()
                    .getString(R.string.attention));
            tvTopBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    addAtt();
                }
            });
            tvTopWhite.setVisibility(View.GONE);
            tvTopReport.setVisibility(View.VISIBLE);
            tvTopReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    doReport();
                }
            });
        }
    }

    /**
     * Same layout as onlyAtt, but the blue slot unfollows through cancelAtt.
     */
    public void onlyCancelAtt() {
        if (y > height / 2) {
            tvBottomBlue.setVisibility(View.VISIBLE);
            tvBottomBlue.setText(getResources()
                    .getString(R.string.no_in));
            tvBottomBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelAtt();
                }
            });
            tvBottomWhite.setVisibility(View.GONE);
            tvBottomReport.setVisibility(View.VISIBLE);
            tvBottomReport.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doReport();
                }
            });
        } else {
            tvTopBlue.setVisibility(View.VISIBLE);
            tvTopBlue.setText(getResources()
                    .getString(R.string.no_in));
            tvTopBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelAtt();
                }
            });
            tvTopWhite.setVisibility(View.GONE);
            tvTopReport.setVisibility(View.VISIBLE);
            tvTopReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    doReport();
                }
            });
        }
    }

    /**
     * All three slots are shown: delete in blue, follow in white, then report.
     */
    public void delAndAtt() {
        if (y > height / 2) {
            tvBottomBlue.setVisibility(View.VISIBLE);
            tvBottomBlue.setText(getResources().getString(R.string.delete));
            tvBottomBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deletePost();
                }
            });
            tvBottomWhite.setVisibility(View.VISIBLE);
            tvBottomWhite.setText(getResources()
                    .getString(R.string.attention));
            tvBottomWhite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    addAtt();
                }
            });

            tvBottomReport.setVisibility(View.VISIBLE);
            tvBottomReport.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doReport();
                }
            });
        } else {
            tvTopBlue.setVisibility(View.VISIBLE);
            tvTopBlue.setText(getResources().getString(R.string.delete));
            tvTopBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deletePost();
                }
            });
            tvTopWhite.setVisibility(View.VISIBLE);
            tvTopWhite.setText(getResources().getString(R.string.attention));
            tvTopWhite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    addAtt();
                }
            });

            tvTopReport.setVisibility(View.VISIBLE);
            tvTopReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    doReport();
                }
            });
        }
    }

    /**
     * As delAndAtt, but the white slot unfollows through cancelAtt.
     */
    public void delAndCancelAtt() {
        if (y > height / 2) {
            tvBottomBlue.setVisibility(View.VISIBLE);
            tvBottomBlue.setText(getResources().getString(R.string.delete));
            tvBottomBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deletePost();
                }
            });
            tvBottomWhite.setVisibility(View.VISIBLE);
            tvBottomWhite.setText(getResources()
                    .getString(R.string.no_in));
            tvBottomWhite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelAtt();
                }
            });
            tvBottomReport.setVisibility(View.VISIBLE);
            tvBottomReport.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    doReport();
                }
            });
        } else {
            tvTopBlue.setVisibility(View.VISIBLE);
            tvTopBlue.setText(getResources().getString(R.string.delete));
            tvTopBlue.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    deletePost();
                }
            });
            tvTopWhite.setVisibility(View.VISIBLE);
            tvTopWhite.setText(getResources()
                    .getString(R.string.no_in));
            tvTopWhite.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    cancelAtt();
                }
            });
            tvTopReport.setVisibility(View.VISIBLE);
            tvTopReport.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    doReport();
                }
            });
        }
    }

    /**
     * Only ll_all is registered with this listener, so a tap on it dismisses the menu; the action
     * texts have their own anonymous listeners.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                finish();
                break;
        }
    }

    /**
     * Sends an unfollow request for menberId on behalf of the logged-in user, whose id is read
     * again from SharedPrefHelper when the call is made.
     */
    public void cancelAtt() {
        RetrofitUtils.getBaseInstance()
                .deleteConcern(
                        SharedPrefHelper
                                .getInstance(MyPostMoreActivity.this)
                                .getUserid(), menberId)
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse mResponse) {
                        if (null != mResponse) {
                            // A status other than 200 shows the server's message. Success posts a
                            // fixed series of MessageEvents to EventBus subscribers, the first one
                            // carrying postId.
                            if (mResponse.getStatus() != 200) {
                                ToastUtil.showShort(mResponse.getMessage());
                            } else {
                                EventBus.getDefault().post(new MessageEvent(1032, postId));
                                EventBus.getDefault().post(new MessageEvent<String>(1007));
                                EventBus.getDefault().post(new MessageEvent<String>(1012));
                                EventBus.getDefault().post(new MessageEvent<String>(1003));
                                EventBus.getDefault().post(new MessageEvent<String>(1010));
                                EventBus.getDefault().post(new MessageEvent<String>(1005));
                                EventBus.getDefault().post(new MessageEvent<String>(1019));
                                EventBus.getDefault().post(new MessageEvent<String>(1020));

                            }
                        }
                        // The screen closes after any onNext, including a null response or a
                        // failure status; onError has an empty body, so after an error the menu
                        // stays open.
                        finish();
                    }
                });
    }

    /**
     * Follow request for menberId, handled like cancelAtt except that the first success event uses
     * code 10231 where cancelAtt uses 1032.
     */
    public void addAtt() {
        RetrofitUtils.getBaseInstance()
                .saveConcern(
                        SharedPrefHelper.getInstance(MyPostMoreActivity.this)
                                .getUserid(), menberId)
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseResponse mResponse) {
                        if (null != mResponse) {
                            if (mResponse.getStatus() != 200) {
                                ToastUtil.showShort(mResponse.getMessage());
                            } else {
                                EventBus.getDefault().post(new MessageEvent(10231, postId));
                                EventBus.getDefault().post(new MessageEvent<String>(1007));
                                EventBus.getDefault().post(new MessageEvent<String>(1012));
                                EventBus.getDefault().post(new MessageEvent<String>(1003));
                                EventBus.getDefault().post(new MessageEvent<String>(1010));
                                EventBus.getDefault().post(new MessageEvent<String>(1005));
                                EventBus.getDefault().post(new MessageEvent<String>(1019));
                                EventBus.getDefault().post(new MessageEvent<String>(1020));
                            }
                        }
                        finish();
                    }
                });
    }

    /**
     * Asks for confirmation first; doDelete runs only from the dialog's commit callback.
     */
    public void deletePost() {
        new ContentDialog(MyPostMoreActivity.this, getResources()
                .getString(R.string.deletecontent),
                new ContentDialog.MyCallBack() {

                    @Override
                    public void onCommit() {
                        doDelete();
                    }
                }).show();

    }

    /**
     * Deletes postId through the SNS Retrofit instance, while the follow calls use the base
     * instance; an error is only logged.
     */
    private void doDelete() {
        RetrofitUtils.getSNSInstance()
                .deletePost(
                        SharedPrefHelper
                                .getInstance(MyPostMoreActivity.this)
                                .getUserid(), postId)
                .subscribe(new Subscriber<BaseResponse>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("删除跟帖的评论异常："+e.toString());
                    }

                    @Override
                    public void onNext(BaseResponse mResponse) {
                        if (null != mResponse) {
                            if (mResponse.getStatus() != 200) {
                                ToastUtil.showShort(mResponse.getMessage());
                            } else {
                                // Success posts two events, the first one carrying postId.
                                EventBus.getDefault().post(new MessageEvent(1024, postId));
                                EventBus.getDefault().post(new MessageEvent<String>(1041));
                            }
                        }
                        // Closes after any response, as in the follow handlers.
                        finish();
                    }
                });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * All the closing paths in this class go through finish, and passing 0 for both animations
     * removes the exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Report makes no network call: it returns postId and topicId with result code 11, which
     * reaches the caller only if it started this activity for a result, and then closes.
     */
    private void doReport() {
        Intent mIntent = new Intent();
        mIntent.putExtra("postId", postId);
        mIntent.putExtra("topicId", topicId);
        setResult(11, mIntent);
        finish();
    }
}
