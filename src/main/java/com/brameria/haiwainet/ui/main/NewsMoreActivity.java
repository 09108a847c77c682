/*
 * Shows a popup anchored at a screen point (x, y) passed in the intent, where the user can mark
 * one news item as unwanted. The reasons are two fixed ones (ids "4" and "5") and keywords split
 * from the comma-separated "words" extra. The code builds two mirrored panels and makes one
 * visible: the upper one when y is below the screen's middle, otherwise the lower one. Every
 * toggle updates the shared ids and keywords lists and then calls uploadConfrim to refresh the
 * labels. Confirm joins the keywords into one string and sends it with newsUninterest, which on
 * status 200 posts an event carrying position and contentId and closes the popup.
 */
package com.brameria.haiwainet.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.brameria.haiwainet.framework.widget.ShowGridView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.adapter.MoreCauseAdapter;
import com.brameria.haiwainet.ui.login.LoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

/**
 * @describe 新闻更多
 */

public class NewsMoreActivity extends Activity implements View.OnClickListener {
    /**
     * llAll is the full-screen backdrop, and a click on it closes the popup. llContent is the
     * panel placed below the anchor, and llContent1 is its mirror above the anchor.
     */
    private RelativeLayout llAll, llContent;
    private ImageView ivTop;
    private TextView tvType;
    private Button btConfirm, btConfirm1;
    private TextView bCause1, bCause11;
    private TextView bCause2, bCause12;
    private ShowGridView gvContent, gvContent1;
    private ImageView ivBottom1;
    private RelativeLayout llContent1;
    private TextView tvType1;
    /**
     * These are the anchor coordinates in pixels. The code compares y with half the screen height
     * to choose a panel, and uses x to place the arrow.
     */
    private int x, y;
    private String words;
    private List<String> list;
    /**
     * This adapter is attached only to the visible grid. It stays null when words is empty, so
     * neither grid gets an adapter.
     */
    public MoreCauseAdapter adapter;
    private int statusHeight, height, whith;//尺寸
    /**
     * ids holds "4" and/or "5", each at most once because every click toggles it. keywords keeps
     * tapped words in the order they were tapped.
     */
    private List<String> ids, keywords;//无感兴趣id,关键词
    private String contentId;
    /**
     * The code does not use position for layout. It only echoes it back as text in the success
     * event.
     */
    private int position;//位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_more);
        // A user who is not logged in is sent to LoginActivity.
        if (!SharedPrefHelper.getInstance(this).getIsLogin()) {
            UIManager.turnToAct(this, LoginActivity.class);
            finish();
        }
        // contentId, words, x, y and position all come from the extras. With no extras the popup
        // closes before any view is set up.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contentId = bundle.getString("contentId");
            words = bundle.getString("words");
            x = bundle.getInt("x");
            y = bundle.getInt("y");
            position = bundle.getInt("position");
            initData();
        } else {
            finish();
        }

    }

    private void initData() {
        statusHeight = AppUtils.getStatusBarHeight(this);
        height = AppUtils.getScreenHeight(this);
        whith = AppUtils.getScreenWidth(this);
        llAll = (RelativeLayout) findViewById(R.id.ll_all);
        llContent = (RelativeLayout) findViewById(R.id.ll_content);
        ivTop = (ImageView) findViewById(R.id.iv_top);
        tvType = (TextView) findViewById(R.id.tv_type);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        bCause1 = (TextView) findViewById(R.id.bt_cause1);
        bCause2 = (TextView) findViewById(R.id.bt_cause2);
        gvContent = (ShowGridView) findViewById(R.id.gv_content);

        llContent1 = (RelativeLayout) findViewById(R.id.ll_content1);
        tvType1 = (TextView) findViewById(R.id.tv_type1);
        btConfirm1 = (Button) findViewById(R.id.bt_confirm1);
        bCause11 = (TextView) findViewById(R.id.bt_cause11);
        bCause12 = (TextView) findViewById(R.id.bt_cause12);
        gvContent1 = (ShowGridView) findViewById(R.id.gv_content1);
        ivBottom1 = (ImageView) findViewById(R.id.iv_bottom1);

        llAll.setOnClickListener(this);
        btConfirm.setOnClickListener(this);
        bCause1.setOnClickListener(this);
        bCause2.setOnClickListener(this);
        btConfirm1.setOnClickListener(this);
        bCause11.setOnClickListener(this);
        bCause12.setOnClickListener(this);
        ids = new ArrayList<>();
        keywords = new ArrayList<>();
        if (!TextUtils.isEmpty(words)) {
            // For example, "a,b" becomes the list [a, b]. The list comes from Arrays.asList, so it
            // is fixed-size and backed by the split array.
            String strings[] = words.split(",");
            list = Arrays.asList(strings);
            adapter = new MoreCauseAdapter(this);
            adapter.setItemList(list);
            adapter.setOnClickListener(new MoreCauseAdapter.OnClickListener() {//点击关键词
                @Override
                public void onClick(String word, TextView text) {
                    // Matching uses String equality. If words contains the same keyword twice,
                    // tapping either cell toggles the same single entry.
                    if (keywords.contains(word)) {
                        keywords.remove(word);
                        text.setTextColor(Color.parseColor("#333333"));
                    } else {
                        keywords.add(word);
                        text.setTextColor(Color.parseColor("#1296DB"));
                    }
                    uploadConfrim();
                }
            });
        }
        // Example: with a screen height of 2000 and y of 1500, 1500 is greater than 1000, so the
        // upper panel is shown with a bottom margin of 2000 - 1500 = 500.
        if (y > height / 2) {
            llContent1.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            ivBottom1.setVisibility(View.VISIBLE);
            if (adapter != null) {
                gvContent1.setAdapter(adapter);
            }
            //创建一个LayoutParams实现修改bottom的目的
            RelativeLayout.LayoutParams lpContent = (RelativeLayout.LayoutParams) llContent1.getLayoutParams();

            int bottom = height - y;
            lpContent.setMargins(0, 0, 0, bottom);
            llContent1.setLayoutParams(lpContent);

            RelativeLayout.LayoutParams lpBottom = (RelativeLayout.LayoutParams) ivBottom1.getLayoutParams();
            int dip = DensityUtils.dip2px(this, 7);
            // The right margin lines up the arrow under the anchor. For example, with a width of
            // 1080, x of 900 and 7dp at density 3 (21px), the margin is 1080 - 900 - 21 = 159.
            int right = whith - x - dip;
            lpBottom.setMargins(0, 0, right, 0);
            ivBottom1.setLayoutParams(lpBottom);
        } else {
            llContent1.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
            if (adapter != null) {
                gvContent.setAdapter(adapter);
            }
            ivTop.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
            // The lower panel starts 4px below the anchor's y.
            int top = y + 4;
            lp.setMargins(0, top, 0, 0);
            llContent.setLayoutParams(lp);

            RelativeLayout.LayoutParams lpTop = (RelativeLayout.LayoutParams) ivTop.getLayoutParams();
            int dip = DensityUtils.dip2px(this, 7);
            int right = whith - x - dip;
            lpTop.setMargins(0, 0, right, 0);
            ivTop.setLayoutParams(lpTop);
        }
    }

    //判断是否选中
    public void uploadConfrim() {
        // This counts the fixed reasons and the keywords together. Both panels' labels are always
        // set, so the visible panel is right whichever one it is.
        int num = ids.size() + keywords.size();
        if (num == 0) {
            btConfirm.setText("不感兴趣");
            tvType.setText("精准屏蔽");
            btConfirm1.setText("不感兴趣");
            tvType1.setText("精准屏蔽");
        } else {
            btConfirm.setText("确定");
            // Example: ids ["4"] and keywords ["x", "y"] give num 3. The label reads 已选 in grey, 3
            // in blue, then 理由 in grey.
            tvType.setText(Html.fromHtml("<font color='#999999'>已选</font>" + "<font color='#1296DB'>" + num + "</font>" + "<font color='#999999'>理由</font>"));
            btConfirm1.setText("确定");
            tvType1.setText(Html.fromHtml("<font color='#999999'>已选</font>" + "<font color='#1296DB'>" + num + "</font>" + "<font color='#999999'>理由</font>"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                finish();
                break;
            case R.id.bt_confirm:
                confirm();
                break;
            case R.id.bt_cause1:
                // bt_cause1 and bt_cause11 both toggle id "4" in the lower and upper panels. Only
                // the clicked button's color changes, which is enough because just one panel is
                // visible.
                if (ids.contains("4")) {
                    ids.remove("4");
                    bCause1.setTextColor(Color.parseColor("#333333"));
                } else {
                    ids.add("4");
                    bCause1.setTextColor(Color.parseColor("#1296DB"));
                }
                uploadConfrim();
                break;
            case R.id.bt_cause2:
                if (ids.contains("5")) {
                    ids.remove("5");
                    bCause2.setTextColor(Color.parseColor("#333333"));
                } else {
                    ids.add("5");
                    bCause2.setTextColor(Color.parseColor("#1296DB"));
                }
                uploadConfrim();
                break;
            case R.id.bt_confirm1:
                confirm();
                break;
            case R.id.bt_cause11:
                if (ids.contains("4")) {
                    ids.remove("4");
                    bCause11.setTextColor(Color.parseColor("#333333"));
                } else {
                    ids.add("4");
                    bCause11.setTextColor(Color.parseColor("#1296DB"));
                }
                uploadConfrim();
                break;
            case R.id.bt_cause12:
                if (ids.contains("5")) {
                    ids.remove("5");
                    bCause12.setTextColor(Color.parseColor("#333333"));
                } else {
                    ids.add("5");
                    bCause12.setTextColor(Color.parseColor("#1296DB"));
                }
                uploadConfrim();
                break;


            default:
                break;
        }
    }

    //确定
    public void confirm() {
        // With nothing selected, a default of id "3" and the keyword 不感兴趣 are used. Otherwise the
        // id labels are joined first and the keywords after them.
        StringBuffer myIds = new StringBuffer();
        StringBuffer myKeywords = new StringBuffer();
        if (ids.size() == 0) {
            if (keywords.size() == 0) {
                myIds.append("3");
                myKeywords.append("不感兴趣");
            } else {
                // Only keywords are selected here, so they are joined without a leading comma. For
                // example, [k1, k2] gives "k1,k2".
                for (int i = 0; i < keywords.size(); i++) {
                    if (i == 0) {
                        myKeywords.append(keywords.get(i));
                    } else {
                        myKeywords.append("," + keywords.get(i));
                    }
                }
            }
        } else {
            // The separator depends on the index, so the first id has no leading comma. Example:
            // ids ["5", "4"] give myIds "5,4" and start myKeywords as "看过了,内容太水".
            for (int i = 0; i < ids.size(); i++) {
                if (i == 0) {
                    myIds.append(ids.get(i));
                    if (ids.get(i).equals("4")) {
                        myKeywords.append("内容太水");
                    }
                    if (ids.get(i).equals("5")) {
                        myKeywords.append("看过了");
                    }
                } else {
                    myIds.append("," + ids.get(i));
                    if (ids.get(i).equals("4")) {
                        myKeywords.append(",内容太水");
                    }
                    if (ids.get(i).equals("5")) {
                        myKeywords.append(",看过了");
                    }
                }
            }
            // Keywords always get a leading comma here because at least one id label is already
            // present. Continuing the example, ["k"] gives "看过了,内容太水,k".
            for (int i = 0; i < keywords.size(); i++) {
                myKeywords.append("," + keywords.get(i));
            }
        }
        // Only the keyword string is passed on. The request is keyed by the user id and contentId.
        newsUninterest(myKeywords.toString());
    }

    //不感兴趣关键词
    public void newsUninterest(String words) {
        // The request is sent with the stored user id and this item's contentId.
        RetrofitUtils.getCMSInstance().newsUninterest(SharedPrefHelper.getInstance(this).getUserid(), contentId, words).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse mResponse) {
                // A null response does nothing. A status other than 200 shows the server message
                // and keeps the popup open so the user can retry.
                if (mResponse != null) {
                    if (mResponse.getStatus() != 200) {
                        ToastUtil.showShort(mResponse.getMessage());
                    } else {
                        // The position is sent as a string together with contentId, so the
                        // receiver can remove that entry from its list.
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.NOINTEREST_NEWS_LIST, position+"",contentId));
                        finish();
                    }
                }
            }
        });
    }

    //不感兴趣文本
    public void newUninterested(String ids, String words) {
        // This sends both the ids and the words. On status 200 it posts a general refresh event
        // instead of a per-item removal.
        RetrofitUtils.getCMSInstance().newUninterested(SharedPrefHelper.getInstance(this).getUserid(), contentId, ids, words).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(BaseResponse mResponse) {
                if (mResponse != null) {
                    // A null response or an error leaves the popup open. A status other than 200
                    // shows the server message.
                    if (mResponse.getStatus() != 200) {
                        ToastUtil.showShort(mResponse.getMessage());
                    } else {
                        EventBus.getDefault().post(new MessageEvent(MessageEvent.REFRE_NEWS_LIST));
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void finish() {//取消动画
        super.finish();
        overridePendingTransition(0, 0);
    }

}
