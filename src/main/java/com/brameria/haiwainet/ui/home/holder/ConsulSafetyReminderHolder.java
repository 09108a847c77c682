/*
 * Shows a vertical list of safety reminders taken from a BaseSearchBean, plus a "more" link that
 * opens a web page built from the same bean. The inner adapter is created once around a list owned
 * by the holder. It is attached to the RecyclerView again on every bind.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.adapter.ConsulSafetyReminderAdp;
import com.brameria.haiwainet.ui.home.bean.SecurityReminderBean;
import com.brameria.haiwainet.ui.home.bean.WrapContent;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

public class ConsulSafetyReminderHolder extends BaseViewHolder {
    /**
     * Backing list handed to the inner adapter at construction. Later data arrives through
     * setDataList.
     */
    private List<SecurityReminderBean.DataBean> list = new ArrayList<>();
    private ConsulSafetyReminderAdp adp;
    private RecyclerView rv_consul_safety_reminder;
    private TextView tv_more;
    private Context mContext;

    public ConsulSafetyReminderHolder(View itemView, Context context) {
        super(itemView);
        mContext = context;
        adp = new ConsulSafetyReminderAdp(context, list);
        rv_consul_safety_reminder = itemView.findViewById(R.id.rv_consul_safety_reminder);
        tv_more = itemView.findViewById(R.id.tv_more);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_consul_safety_reminder.setLayoutManager(layoutManager);
    }

    @Override
    public void setData(WrapContent content, int position) {
        BaseSearchBean baseSearchBean;
        if (content instanceof BaseSearchBean) {
            baseSearchBean = (BaseSearchBean) content;
            List<SecurityReminderBean.DataBean> securityReminderlData = baseSearchBean.getSecurityReminderlData();
            // Only a non-empty reminder list replaces the adapter's data. Null or empty input
            // keeps what it already held.
            if (securityReminderlData != null && securityReminderlData.size() > 0) {
                adp.setDataList(securityReminderlData);
            }
        }
        // The listener is replaced on each bind and captures this bind's content, so a click opens
        // the page for the item currently shown.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseSearchBean baseSearchBean = null;
                if (content instanceof BaseSearchBean) {
                    baseSearchBean = (BaseSearchBean) content;
                }
                Bundle bundle = new Bundle();
                // Nothing opens when the content is not a BaseSearchBean. Each value passes
                // through StringUtil.setStrText before going into the bundle under the keys
                // outLinkUrl, title and describe.
                if (baseSearchBean != null) {
                    bundle.putString("outLinkUrl", StringUtil.setStrText(baseSearchBean.getTixingUrl()));
                    bundle.putString("title", StringUtil.setStrText(baseSearchBean.getTitle()));
                    bundle.putString("describe", StringUtil.setStrText(baseSearchBean.getSummary()));
                    TransitIntent.getInstance();
                    TransitIntent.intentConsulWebViewActivity(bundle);
                }
            }
        });
        // The adapter is attached here rather than in the constructor, so it is set again on every
        // bind.
        rv_consul_safety_reminder.setAdapter(adp);
    }

    /**
     * Payload updates do nothing, so refreshing this row needs a full rebind.
     */
    @Override
    public void setData(List<Object> payloads) {

    }
}
