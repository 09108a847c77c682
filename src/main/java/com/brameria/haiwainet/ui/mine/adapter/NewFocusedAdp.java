/*
 * Shows messages about new followers as rows with avatar, nickname, message title, send time, VIP
 * badge, a follow button, and an optional checkbox for picking rows to delete. Selection is shared
 * with the caller through idList, a list of message ids that the adapter adds to and removes from
 * as boxes are ticked. It is also shared through tvDelete, whose text shows the selected count.
 * Tapping an avatar opens the sender's personal page when StringUtil.canJumpPersonal allows it.
 * Tapping the follow button either sends a follow request through ContentServiceBusiness and
 * updates the row from the reply, or opens login when there is no token.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.inteface.AttentionListener;

import java.util.List;

/**
 * 最新关注的ad
 */
public class NewFocusedAdp extends MyBaseAdapter<MessageCountBean> {
    private Context mContext;
    private ContentServiceBusiness business;
    private TextView tvDelete;
    /**
     * Whether checkboxes are visible; it is changed through setData, which redraws.
     */
    private boolean isShowSelect;

    public NewFocusedAdp(ContentServiceBusiness business, Context context, TextView tvDelete, List<String> idList){
        super(context);
        this.business = business;
        mContext = context;
        this.tvDelete = tvDelete;
        this.idList = idList;
    }

    public void setData(boolean isShowSelect){
        this.isShowSelect = isShowSelect;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new id list, shared by reference with the caller, and redraws so the checkmarks
     * follow it.
     */
    public void setIdList(List<String> idList){
        this.idList = idList;
        notifyDataSetChanged();
    }
    private List<String> idList;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_new_focused, null);
            holder = new ViewHolder(convertView);//通过view找到布局文件中的各个控件
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each row whose message id appears in idList gets its bean marked selected. The checkbox
        // is then set from the bean further down, so the bean's flag decides the final state. With
        // a null or empty list, the delete label falls back to plain "删除" with no count.
        if (idList != null && idList.size()>0){
            int size = idList.size();
            for (int i=0;i<size;i++){
                if (idList.get(i).equals(getItemList().get(position).getMessageId())){
                    holder.chbSelect.setChecked(true);
                    getItemList().get(position).setSelect(true);
                }
            }
        }else {
            tvDelete.setText("删除");
        }

        final MessageCountBean bean = getItemList().get(position);
        if (isShowSelect){
            holder.chbSelect.setVisibility(View.VISIBLE);
        }else {
            holder.chbSelect.setVisibility(View.GONE);
        }
        holder.chbSelect.setChecked(bean.isSelect());

        // By the time onClick runs the checkbox has already toggled, so isChecked gives the new
        // state. Example: ticking a third row adds its id and the label reads "删除(3)"; unticking
        // until none remain restores "删除".
        holder.chbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chbSelect.isChecked()){
                    bean.setSelect(true);
                    holder.chbSelect.setChecked(true);
                    idList.add(getItemList().get(position).getMessageId());
                    tvDelete.setText("删除("+idList.size()+")");
                }else{
                    bean.setSelect(false);
                    holder.chbSelect.setChecked(false);
                    // remove(Object) drops one id equal to this row's message id.
                    idList.remove(getItemList().get(position).getMessageId());
                    if (idList.size() > 0){
                        tvDelete.setText("删除("+idList.size()+")");
                    }else {
                        tvDelete.setText("删除");
                    }
                }

            }
        });


        StringUtil.setAttention(mContext, holder.tvAttention, getItemList().get(position).getFollowType());
        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.canJumpPersonal(getItemList().get(position))) {
                    TransitIntent.intentPersonalActivity(false, getItemList().get(position).getFromPgcId(), getItemList().get(position).getFromMediaId(), getItemList().get(position).getFromMediaType());
                }
            }
        });
        holder.tvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A missing token sends the user to the login screen instead of calling the
                // business layer.
                if (UserData.getNowToken() != null) {
                    if (getItemList().get(position) != null && business != null) {
                        business.attention(getItemList().get(position).getFromMediaId(), getItemList().get(position).getFromPgcId(),
                                getItemList().get(position).getFollowType(), getItemList().get(position).getFromMediaType(), -1, new AttentionListener() {
                                    @Override
                                    public void attention(int position, String type) {
                                        if (getItemList().get(position) != null) {
                                            getItemList().get(position).setFollowType(type);
                                            StringUtil.setAttention(mContext, holder.tvAttention, getItemList().get(position).getFollowType());
                                            notifyDataSetChanged();
                                        }
                                    }
                                });
                    }
                } else {
                    TransitIntent.intentLoginActivity(mContext, null);
                }
            }
        });
        String mediaType = bean.getFromMediaType();
        // "pgc" senders take their name and avatar from the pgc fields, and any other non-empty
        // type uses the user fields. An empty type leaves the nickname and header untouched.
        if (!TextUtils.isEmpty(mediaType)) {
            if (mediaType.equals("pgc")) {
                String pgcMediaName =  bean.getFromPgcName();
                GlideUtil.showImage(bean.getFromPgcAvatar(), holder.civHeader);
                holder.tvNickname.setText(StringUtil.setStrText(pgcMediaName));
            } else {
                String userName = bean.getFromUserName();
                GlideUtil.showImage(bean.getFromUserAvatar(), holder.civHeader);
                holder.tvNickname.setText(StringUtil.setStrText(userName));
            }
        }
        holder.tvNickname.setMaxLines(1);
        holder.tvNickname.setEllipsize(TextUtils.TruncateAt.END);
        StringUtil.setTypeFaceBold(holder.tvNickname, mContext);
        holder.tvContent.setText(bean.getMessageTitle());
        holder.tvTime.setText(DateUtil.getStringTime(String.valueOf(bean.getSendTime()), true));
        // The VIP badge needs both a pgc sender and an identification value of "1".
        if ("pgc".equals(StringUtil.setStrText(bean.getFromMediaType())) && "1".equals(StringUtil.setStrText(bean.getFromIsIdentification()))) {
            holder.ivVip.setVisibility(View.VISIBLE);
        } else {
            holder.ivVip.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.chb_select)
        CheckBox chbSelect;
        @BindView(R.id.civ_header)
        CircleImageView civHeader;
        @BindView(R.id.iv_vip)
        ImageView ivVip;
        @BindView(R.id.tv_nickname)
        EllipsizeText tvNickname;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_attention)
        TextView tvAttention;
        @BindView(R.id.ll_received_praise)
        LinearLayout llReceivedPraise;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
