/*
 * A dialog where the user picks reasons for hiding a content item and sends them to the server.
 * onCreate reads the reason list cached as JSON in shared preferences, shows each name as a
 * toggleable tag, and keeps two parallel lists of the selected names and their codes. On confirm,
 * both lists are joined into comma-separated strings for RetrofitUtils.newsUninterest. A "200"
 * reply tells the ShieldListener which list position was hidden and closes the dialog.
 * setContentId must be called before confirming so the request and callback carry the right item.
 */
package com.brameria.haiwainet.framework.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.main.bean.ShieldItemDataBean;
import com.brameria.haiwainet.ui.main.bean.ShieldItemDataResponse;
import com.brameria.haiwainet.ui.nearby.listener.ShieldListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class ShieldDialog extends Dialog {
    private Context context;
    private TextView tvShield;
    private TextView confirm;
    /**
     * keywords and uninterestedCodes are kept in step: index i in each belongs to the same
     * selection, and confirm() relies on that when joining them.
     */
    private List<String> keywords = new ArrayList<>();
    private List<Integer> uninterestedCodes = new ArrayList<>();
    private List<ShieldItemDataBean> data = new ArrayList<>();
    private ShieldListener listener;
    private String contentId;
    private String contentType;
    private int position;

    public ShieldDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_news_more);
        confirm = findViewById(R.id.unInterest);
        tvShield = findViewById(R.id.tv_shield);
        StringUtil.setTypeFaceBold(tvShield, context);
        TagFlowLayout tagFlowLayout = findViewById(R.id.id_flowlayout);
        List<String> mVals = new ArrayList<>();
        String shieldItemData = SharedPrefHelper.getInstance(context).getShieldItemData();
        // With no cached data, or with JSON that has no data list, the dialog shows its layout
        // with no tags and no click listener on the confirm button.
        if (shieldItemData == null) {
            return;
        }
        ShieldItemDataResponse itemDataResponse = new Gson().fromJson(shieldItemData, ShieldItemDataResponse.class);
        if (itemDataResponse.getData() == null) {
            return;
        }
        data.addAll(itemDataResponse.getData());
        for (ShieldItemDataBean item : data) {
            mVals.add(item.getUninterestedItemName());
        }
        tagFlowLayout.setAdapter(new TagAdapter<String>(mVals) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Tags are inflated without being attached. The adapter list has the same order as
                // data, so tag position i is reason data.get(i).
                TextView tv = (TextView) LayoutInflater.from(ShieldDialog.this.context).inflate(R.layout.item_more_keyword, tagFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TextView tv = (TextView) ((TagView) view).getChildAt(0);
                // Tapping toggles a tag. An unselected name is highlighted and appended to both
                // lists, and a selected one is restored and removed from both.
                if (!keywords.contains(mVals.get(position))) {
                    tv.setTextColor(Color.parseColor("#1E87FF"));
                    tv.setBackgroundResource(R.drawable.bg_more_tag_selected);
                    keywords.add(mVals.get(position));
                    uninterestedCodes.add(Integer.valueOf(data.get(position).getUninterestedItemCode()));
                } else {
                    tv.setTextColor(Color.parseColor("#A0A3AF"));
                    tv.setBackgroundResource(R.drawable.bg_more_tag_normal);
                    keywords.remove(mVals.get(position));
                    // Passing an Integer calls List.remove(Object), which removes the first equal
                    // code. A plain int would call remove(int) and remove by index instead.
                    uninterestedCodes.remove(Integer.valueOf(data.get(position).getUninterestedItemCode()));
                }
                // The button label shows whether any tag is currently selected.
                if (keywords.size() == 0) {
                    confirm.setText("不感兴趣");
                } else {
                    confirm.setText("确定");
                }
                return false;
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming with nothing selected sends a single generic reason with code 0
                // instead of an empty request.
                if (keywords.size() == 0) {
                    keywords.add("不感兴趣");
                    uninterestedCodes.add(0);
                }
                confirm();
            }
        });
    }

    public void setContentId(String contentId, String contentType, int position) {
        this.contentId = contentId;
        this.contentType = contentType;
        this.position = position;
    }

    public void setShieldListener(ShieldListener shieldListener) {
        this.listener = shieldListener;
    }

    private void confirm() {
        StringBuilder sb = new StringBuilder();
        StringBuilder codes = new StringBuilder();
        // For example, keywords [A, B] with codes [3, 7] produce "A,B" and "3,7". A single
        // selection produces no comma.
        for (int i = 0; i < keywords.size(); i++) {
            if (i == 0) {
                sb.append(keywords.get(0));
                codes.append(uninterestedCodes.get(0));
            } else {
                sb.append(",");
                sb.append(keywords.get(i));
                codes.append(",");
                codes.append(uninterestedCodes.get(i));
            }
        }
        newsUninterest(sb.toString(), codes.toString());
    }

    private void newsUninterest(String myKeywords, String codes) {
        // Errors and completion are ignored here, so a failed request leaves the dialog open with
        // its selection unchanged.
        RetrofitUtils.newsUninterest(contentId, contentType, myKeywords, codes).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }


            @Override
            public void onNext(BaseResponse response) {
                if (response == null) {
                    return;
                }
                // Any code other than "200" shows the server's message and keeps the dialog open.
                // Only success notifies the listener with the stored position and dismisses.
                if (!"200".equals(response.getCode())) {
                    ToastUtil.showShort(response.getMessage());
                    return;
                }
                if (listener != null) {
                    listener.shield(position);
                }
                ShieldDialog.this.dismiss();
            }

        });
    }
}
