/*
 * Fills rows of a follow-notification list from hard-coded text rather than from the list's items.
 * Each holder inflates the row layout and points the adapter's view fields at it. setData then
 * writes text and styling into those fields, choosing by position.
 */
package com.brameria.haiwainet.ui.mine.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.mine.baseEdit.BaseEditAdapter;

import java.util.List;

public class GuanzhuAdapter extends BaseEditAdapter {
    /**
     * Shared by every holder this adapter creates; each initView call repoints them at the views
     * it has just inflated.
     */
    CircleImageView mIvAvatar;
    TextView mTvName;
    TextView mTvMessage;
    TextView mTvTime;
    TextView mTvAttention;

    public GuanzhuAdapter(Context context, List list) {
        super(context, list);
    }

    @Override
    public BaseViewHolder initHolder(int position) {
        // setData reads the fields that initView sets, so initView must run before setData.
        BaseViewHolder holder = new BaseViewHolder() {
            @Override
            public View initView() {
                View view = View.inflate(context, R.layout.item_message_guanzhu, null);
                mIvAvatar = view.findViewById(R.id.iv_avatar);
                mTvName = view.findViewById(R.id.tv_name);
                mTvMessage = view.findViewById(R.id.tv_message);
                mTvName = view.findViewById(R.id.tv_name);
                mTvAttention = view.findViewById(R.id.tv_attention);
                return view;
            }

            @Override
            public void setData(int position) {
                // Positions 0 and 1 get one message plus the mutual-follow label, background and
                // grey text. Position 2 and later only get the other message.
                if (position < 2) {
                    mTvMessage.setText("小明关注了你");
                    mTvAttention.setBackgroundResource(R.drawable.message_attention_shape);
                    mTvAttention.setText("互相关注");
                    mTvAttention.setTextColor(Color.parseColor("#A0A3AF"));
                } else {
                    mTvMessage.setText("小红关注了你");
                }
            }
        };
        return holder;
    }
}
