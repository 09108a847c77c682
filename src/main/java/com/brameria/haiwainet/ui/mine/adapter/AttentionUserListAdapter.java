/*
 * Adapter for a list of AttentionBean users, built for one of two display modes given by showType.
 * getView only inflates or recycles a row with its ViewHolder and fills nothing in from the item.
 * setAttentionState maps a follow-state code to the button's text, background and text color. The
 * constructor creates a ContentServiceBusiness from the given context and MvpView.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.response.AttentionBean;

import mvp.cn.common.MvpView;

public class AttentionUserListAdapter extends MyBaseAdapter<AttentionBean> {
    /**
     * 　是否显示切换　当前用户的关注 SHOW_TYPE_USER
     * 　关注当前用户的关注 SHOW_TYPE_HAIKE
     *
     */
    public static final int SHOW_TYPE_USER = 2;
    /**
     * The other display mode, next to SHOW_TYPE_USER (2).
     */
    public static final int SHOW_TYPE_HAIKE = 3;
    /**
     * This default is always replaced by the constructor argument.
     */
    private int showType = SHOW_TYPE_USER;

    /**
     * Label for state code "1", a user not yet followed.
     */
    private String attention = "+关注";//1
    /**
     * Label for state code "0", already followed.
     */
    private String have = "已关注";//0
    /**
     * Label for state code "2", both users follow each other.
     */
    private String eatchOther = "互相关注";//2

    private ContentServiceBusiness business;

    private SparseArray<ViewHolder> holders = new SparseArray<>();

    public AttentionUserListAdapter(Context context, int showType, MvpView mvpView) {
        super(context);
        this.showType = showType;
        // The field has no initializer, so this check always passes and the business object is
        // always created here.
        if (business == null) {
            business = new ContentServiceBusiness(context, mvpView);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_mine_attention, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        return convertView;
    }


    /**
     * For example, code "2" shows 互相关注 on bg_attention in the assist-black color. A code other
     * than "0", "1" or "2" leaves the view untouched, so a recycled row keeps whatever state it
     * showed before.
     */
    private void setAttentionState(TextView state, String stateCode) {
        if ("1".equals(stateCode)) {//关注状态
            state.setText(attention);
            state.setBackgroundResource(R.drawable.bg_fans_state);
            state.setTextColor(mContext.getResources().getColor(R.color.blue));
        } else if ("2".equals(stateCode)) {//互相关注用户
            state.setBackgroundResource(R.drawable.bg_attention);
            state.setTextColor(getContext().getResources().getColor(R.color.day_font_assist_black));
            state.setText(eatchOther);
        } else if ("0".equals(stateCode)) {//关注
            state.setBackgroundResource(R.drawable.bg_attention);
            state.setTextColor(getContext().getResources().getColor(R.color.day_font_assist_black));
            state.setText(have);
        }
    }

    class ViewHolder {
        public View rootView;
        public TextView tvTime;
        public TextView tvDistance;

        public View line;
        public CircleImageView civ;
        public TextView tvName;
        public TextView tvAddress;
        public TextView tvDot;
        public TextView tvState;
        public LinearLayout llAddress;

        /**
         * Looks up each child once per inflated row. tvName's id comes from the
         * com.aliyun.svideo.record R class, not the app's own.
         */
        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.line = rootView.findViewById(R.id.line);
            this.tvName = rootView.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            this.tvAddress = rootView.findViewById(R.id.tv_address);
            this.tvDistance = rootView.findViewById(R.id.tv_distance);
            this.tvState = rootView.findViewById(R.id.tv_state);
            this.civ = rootView.findViewById(R.id.civ);
            this.tvDot = rootView.findViewById(R.id.tv_dot);
            this.tvTime = rootView.findViewById(R.id.tv_time);
            this.llAddress = rootView.findViewById(R.id.ll_address);
        }

    }
}
