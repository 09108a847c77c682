/*
 * Shows a list of LocalMedia items as thumbnails, with one item optionally marked as selected.
 * setData stores the list, and setSelectPosition records the marked position; each triggers a full
 * rebind. Each bind sets margins by the item's place in the list, shows or hides the selection
 * overlay, and loads the item's path through Glide at a size that depends on selection. Taps are
 * passed to the registered OnItemListener with the item and its position.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.List;

public class GalleryAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    private Context mContext;
    /**
     * Held as given, not copied; later changes to the caller's list show only after a notify call.
     */
    private List<LocalMedia> mList;
    private OnItemListener itemListener;

    private int leftSpace;
    private int rightSpace;

    private boolean isPictureSelected;
    private final LayoutInflater inflater;
    private int defaultSize;
    private int selectSize;
    /**
     * -1 matches no adapter position, so no item is marked until setSelectPosition is called.
     */
    private int selectPosition=-1;

    public GalleryAdp(Context context, LayoutInflater inflater) {
        this.mContext = context;
        this.inflater = inflater;
        // Glide override sizes in pixels: 56dp for normal thumbnails and 50dp for the selected
        // one.
        defaultSize = ScreenUtils.dip2px(context, 56);
        selectSize = ScreenUtils.dip2px(context, 50);
        // leftSpace is the 6dp gap on an item's inner sides; rightSpace is the 16dp gap at the
        // list's two outer ends.
        leftSpace = ScreenUtils.dip2px(context, 6);
        rightSpace = ScreenUtils.dip2px(context, 16);

    }

    public void setData(List<LocalMedia> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    public void setSelectPosition(int position){
        this.selectPosition = position;
        // A full rebind is needed so the previously selected item also drops its overlay, not just
        // the new one.
        notifyDataSetChanged();

    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_layout, parent, false);
        return new GalleryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {


        GalleryViewHolder holder = null;
        if (viewHolder instanceof GalleryViewHolder) {
            holder = (GalleryViewHolder) viewHolder;
        }
        if (holder == null) {
            return;
        }

        // New params on every bind, since a recycled view may still carry edge margins from its
        // last position.
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With three items: position 0 gets 16dp left and 6dp right, position 1 gets 6dp on both
        // sides, position 2 gets 6dp left and 16dp right, so neighbours are 12dp apart. A single
        // item matches this first branch and ends with only 6dp on its right.
        if (position==0){

            params.setMargins(rightSpace, 0, leftSpace, 0);
            holder.rel_picture.setLayoutParams(params);

        }else if (position == mList.size()-1){
            params.setMargins(leftSpace, 0, rightSpace, 0);
            holder.rel_picture.setLayoutParams(params);

        }else {
            params.setMargins(leftSpace, 0, leftSpace, 0);
            holder.rel_picture.setLayoutParams(params);

        }

        // The selected item shows the overlay and loads at the smaller 50dp size.
        if (selectPosition == position){
            holder.tv_picture_selected.setVisibility(View.VISIBLE);//显示遮罩
            Glide.with(mContext).load(mList.get(position).getPath()).apply(new RequestOptions().override(selectSize,selectSize)).into(holder.riv_gallery);
        }else {
            holder.tv_picture_selected.setVisibility(View.GONE);//隐藏遮罩
            Glide.with(mContext).load(mList.get(position).getPath()).apply(new RequestOptions().override(defaultSize,defaultSize)).into(holder.riv_gallery);
        }



        holder.itemView.setTag(position);//当前项在adapter中的位置
        // The listener keeps the position it was bound with and reads itemListener at click time,
        // so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onItem(mList.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 items while no list is set, so binding never touches a null list.
        return mList != null ? mList.size() : 0;
    }


    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();


    }


    /**
     * Passing null stops taps from being reported.
     */
    public void setOnItemListener(OnItemListener listener) {
        this.itemListener = listener;
    }

    public interface OnItemListener {
        void onItem(LocalMedia localMedia, int position);
    }

    public static class GalleryViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView riv_gallery;
        RelativeLayout rel_picture;

        TextView tv_picture_selected;

        GalleryViewHolder(View view) {
            super(view);
            // All three views are looked up once per holder and reused across binds.
            riv_gallery = view.findViewById(R.id.riv_gallery);
            tv_picture_selected = view.findViewById(R.id.tv_picture_selected);
            rel_picture = view.findViewById(R.id.rel_picture);

        }
    }

}
