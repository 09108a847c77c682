/*
 * Shows circles as RecyclerView items, each with a name and a cover loaded through GlideUtil, and
 * draws the item at the selected position with a highlight. isVideo, fixed at construction,
 * chooses between two palettes for both the highlighted and the plain look. The list arrives
 * through setCircleBeanList and the selection through setPosition, and each of these rebinds every
 * item; until a list is set the count is 0. A tap on an item's name hands its index and bean to
 * the listener given to setCircleLisner.
 */
package com.brameria.haiwainet.ui.circle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.circle.bean.CircleBean;
import com.brameria.haiwainet.ui.video.inteface.ICircleLisnter;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<CircleAdapter.ItemHolder> {
    private List<CircleBean> circleBeanList;
    private final Context context;
    private ICircleLisnter iCircleLisnter;
    private Boolean isVideo;
    /**
     * Index of the highlighted item; the initial -1 matches no index, so nothing is highlighted.
     */
    private int position = -1;

    public CircleAdapter(Context context, Boolean isVideo) {
        this.context = context;
        this.isVideo = isVideo;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_circle, null));
    }

    @Override
    public void onBindViewHolder(ItemHolder itemHolder, int index) {
        CircleBean circleBean = circleBeanList.get(index);
        itemHolder.tvName.setText(StringUtil.setStrText(circleBean.getCircleName()));
        GlideUtil.showHkImage(circleBean.getCover(), itemHolder.ivQuanzi);
        // The highlighted item always takes color_4A7EB0 text and only its background depends on
        // isVideo, while plain items take both background and text color from the isVideo palette.
        if (position == index) {
            if (isVideo)
                itemHolder.consRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_2_4a7eb0_f6f7f8_alpha75));
            else
                itemHolder.consRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_2_4a7eb0_write_alpha75));
            itemHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_4A7EB0));
        } else {
            if (isVideo) {
                itemHolder.consRoot.setBackground(context.getResources().getDrawable(R.drawable.shape_2_white_alpha70));
                itemHolder.tvName.setTextColor(context.getResources().getColor(R.color.ffffff_alpha50));
            } else {
                itemHolder.consRoot.setBackground(context.getResources().getDrawable(R.drawable.shape2_33_d8d8d8));
                itemHolder.tvName.setTextColor(context.getResources().getColor(R.color.color_A0A3AF));
            }
        }
        // The listener is set again on every bind and reads the bean at click time; without a
        // registered listener the tap does nothing.
        itemHolder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleBean circleBeanData = circleBeanList.get(index);
                if (iCircleLisnter != null) {
                    iCircleLisnter.getCircleBean(index, circleBeanData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return circleBeanList != null && circleBeanList.size() > 0 ? circleBeanList.size() : 0;
    }

    public void setCircleLisner(ICircleLisnter iCircleLisnter) {
        this.iCircleLisnter = iCircleLisnter;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView ivQuanzi;
        TextView tvName;
        ConstraintLayout consRoot;

        public ItemHolder(View view) {
            super(view);
            ivQuanzi = view.findViewById(R.id.iv_quanzi);
            tvName = view.findViewById(R.id.tv_name);
            consRoot = view.findViewById(R.id.cons_root);
        }
    }

    /**
     * The list is kept by reference, so later changes to it show after the next notify.
     */
    public void setCircleBeanList(List<CircleBean> mList) {
        this.circleBeanList = mList;
        notifyDataSetChanged();
    }

    /**
     * Rebinding all items repaints both the previously and the newly highlighted one; passing -1
     * clears the highlight.
     */
    public void setPosition(int postion) {
        this.position = postion;
        notifyDataSetChanged();
    }

}
