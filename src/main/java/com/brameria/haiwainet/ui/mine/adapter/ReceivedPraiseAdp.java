/*
 * A list adapter for received-praise messages. Each row shows the sender's avatar and name, the
 * message title, the formatted send time, an optional cover with a video marker, and a checkbox
 * for batch selection. Selection is shared with the caller in two ways: through idList, the
 * caller's list of message ids, which checkbox clicks change in place; and through tvDelete, whose
 * label the adapter rewrites with the selected count. Clicking the avatar or the row opens a page
 * through TransitIntent.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.DateUtil;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.List;

public class ReceivedPraiseAdp extends MyBaseAdapter<MessageCountBean> {
    private Context mContext;
    /**
     * The caller's own list; clicks add and remove ids here directly, so the caller reads the
     * selection without any callback.
     */
    private List<String> idList;
    private TextView tvDelete;
    /**
     * Only controls whether the checkboxes are visible; it does not clear any selection.
     */
    private boolean isShowSelect;

    public ReceivedPraiseAdp(Context con, TextView tvDelete, List<String> idList) {
        super(con);
        mContext = con;
        this.tvDelete = tvDelete;
        this.idList = idList;
    }


    /**
     * Despite its name, this only toggles checkbox visibility and redraws every row.
     */
    public void setData(boolean isShowSelect) {
        this.isShowSelect = isShowSelect;
        notifyDataSetChanged();
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row reuses the holder stored in its tag, so every visibility below is set on
        // both branches to undo the previous item's state.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_received_praise, null);
            holder = new ViewHolder(view);
            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Marks this item as selected when its messageId is in idList. Nothing here unmarks it; a
        // bean stays selected until its checkbox is clicked off.
        if (idList != null && idList.size() > 0) {
            int leng = idList.size();
            for (int i = 0; i < leng; i++) {
                if (idList.get(i).equals(getItemList().get(position).getMessageId())) {
                    holder.chbSelect.setChecked(true);
                    getItemList().get(position).setSelect(true);
                }
            }
        } else {
            // With no ids selected, every row redraw resets the label to the plain delete text
            // with no count.
            tvDelete.setText("删除");
        }
        final MessageCountBean model = getItemList().get(position);
        if (isShowSelect) {
            holder.chbSelect.setVisibility(View.VISIBLE);
        } else {
            holder.chbSelect.setVisibility(View.GONE);
        }
        String sourceContentType = model.getSourceContentType();
        if (!TextUtils.isEmpty(sourceContentType)) {
            // Only the type codes CT003 and CT008 show the video marker. An empty or any other
            // type hides it.
            if (sourceContentType.equals("CT003") || sourceContentType.equals("CT008")) {
                holder.imgVideo.setVisibility(View.VISIBLE);
            } else {
                holder.imgVideo.setVisibility(View.GONE);
            }
        } else {
            holder.imgVideo.setVisibility(View.GONE);
        }

        // Runs after the checkbox has already toggled, so isChecked is the new state. For example,
        // a second selection adds the id and sets the label to 删除(2); unchecking the last one
        // restores 删除.
        holder.chbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.chbSelect.isChecked()) {
                    model.setSelect(true);
                    holder.chbSelect.setChecked(true);
                    idList.add(getItemList().get(position).getMessageId());
                    tvDelete.setText("删除(" + idList.size() + ")");
                } else {
                    model.setSelect(false);
                    holder.chbSelect.setChecked(false);
                    idList.remove(getItemList().get(position).getMessageId());
                    if (idList.size() > 0) {
                        tvDelete.setText("删除(" + idList.size() + ")");
                    } else {
                        tvDelete.setText("删除");
                    }
                }
            }
        });
        // Set after the listener is attached. setChecked does not fire an OnClickListener, so it
        // does not touch idList.
        holder.chbSelect.setChecked(model.isSelect());

        // Navigates only when StringUtil.canJumpPersonal accepts the item; the item is looked up
        // again by the captured position.
        holder.civHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtil.canJumpPersonal(getItemList().get(position))) {
                    //跳转个人主页
                    TransitIntent.intentPersonalActivity(false, getItemList().get(position).getFromPgcId(), getItemList().get(position).getFromMediaId(), getItemList().get(position).getFromMediaType());
                }
            }
        });
        holder.llReceivedPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点详情
                TransitIntent.intentDetailsActivity(model.getSourceContentType(),model.getSourceContentCode(),model);
            }
        });

        // pgc senders use the pgc name and avatar; any other non-empty media type uses the user
        // name and avatar.
        String fromMediaType = model.getFromMediaType();
        if (!TextUtils.isEmpty(fromMediaType)) {
            if (fromMediaType.equals("pgc")) {
                //pgc显示的站点名称和头像
                String fromPgcName = model.getFromPgcName();

                GlideUtil.showImage(model.getFromPgcAvatar(), holder.civHeader);
                holder.tvNickname.setText(StringUtil.setStrText(fromPgcName));
            } else {
                //user显示的站点名称和头像
                String fromUserName = model.getFromUserName();
                GlideUtil.showImage(model.getFromUserAvatar(), holder.civHeader);
                holder.tvNickname.setText(StringUtil.setStrText(fromUserName));
            }
        }
        holder.tvNickname.setMaxLines(1);
        holder.tvNickname.setEllipsize(TextUtils.TruncateAt.END);
        StringUtil.setTypeFaceBold(holder.tvNickname, mContext);
        holder.tvContent.setText(model.getMessageTitle());
        // sendTime is turned into a string before DateUtil formats it.
        holder.tvTime.setText(DateUtil.getStringTime(String.valueOf(model.getSendTime()), true));
        // The cover area, including the video marker inside it, shows only when there is a cover
        // URL.
        if (!TextUtils.isEmpty(model.getSourceCover())) {
            holder.relCover.setVisibility(View.VISIBLE);
            GlideUtil.showHkImage(model.getSourceCover(), holder.rivContent);
        } else {
            holder.relCover.setVisibility(View.GONE);
        }
        //后台返回1时表示是认证号
        if ("pgc".equals(StringUtil.setStrText(model.getFromMediaType()))){
            // The badge needs both a pgc sender and the value 1. Every other case hides it, which
            // also resets recycled rows.
            if ("1".equals(StringUtil.setStrText(model.getFromIsIdentification())))
            {
                holder.ivVip.setVisibility(View.VISIBLE);
            }else {
                holder.ivVip.setVisibility(View.GONE);
            }
        }else {
            holder.ivVip.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Fields are filled by ButterKnife.bind through ReceivedPraiseAdp$ViewHolder_ViewBinding, so
     * each annotated id must exist in item_received_praise.
     */
    static class ViewHolder {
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
        @BindView(R.id.riv_content)
        RoundAngleImageView rivContent;
        @BindView(R.id.img_video)
        ImageView imgVideo;
        @BindView(R.id.rel_cover)
        RelativeLayout relCover;
        @BindView(R.id.ll_received_praise)
        LinearLayout llReceivedPraise;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
