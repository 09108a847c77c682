/*
 * Feeds a grid of picked images, adding an add cell after the pictures until maxNum pictures are
 * held. Cell sides are computed once in the constructor from the screen width and column count.
 * Taps are passed outward: the add cell and each delete button call the MyCallback set by
 * setMyCallback, and tapping an image inside PublishActivity opens PictureGalleryPreviewActivity
 * over the whole list. The adapter never removes pictures itself; its list changes only through
 * setData or setDataList.
 */
package com.brameria.haiwainet.ui.main.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.DensityUtils;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.main.activity.PublishActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.observable.ImagesObservable;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.widget.bottomsheetbehavior.PictureGalleryPreviewActivity;

import java.io.Serializable;
import java.util.List;

public class PublishPicAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<LocalMedia> list;
    private int size;
    private int maxNum;
    private MyCallback callback;

    public PublishPicAdapter(Activity mActivity, List<LocalMedia> list, int numColume, int maxNum) {
        this.mActivity = mActivity;
        this.list = list;

        this.maxNum = maxNum;
        // Screen width less the converted 42 margin, split evenly; for example a width of 1080,
        // 126 for the margin and 3 columns give (1080 - 126) / 3 = 318, with any remainder of the
        // integer division dropped.
        int dimen = AppUtils.getScreenWidth(mActivity) - DensityUtils.dip2px(mActivity, 42);
        this.size = dimen / numColume;
    }

    /**
     * Copies picList into the list object already held, so anything else holding that same list
     * also sees the new contents.
     */
    public void setData(List<LocalMedia> picList) {
        this.list.clear();
        this.list.addAll(picList);
        notifyDataSetChanged();

    }

    /**
     * Replaces the held list by reference instead of copying, so later changes to picList show up
     * after the next notify.
     */
    public void setDataList(List<LocalMedia> picList){
        this.list = picList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra cell for the add button until maxNum is reached; for example with maxNum 9, 4
        // pictures give 5 cells and 9 pictures give 9 with no add cell. A null list shows nothing.
        return list != null ? (list.size() == maxNum ? maxNum : list.size() + 1) : 0;
    }

    @Override
    public Object getItem(int position) {
        if (list == null) {
            return null;
        }
        // Position list.size() is the add cell, which has no item behind it.
        if (position == list.size()) {
            return null;
        }
        return (list.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_publish_pic, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // New params are built on each call, so every cell gets the computed square size and the
        // top margin whether it was just inflated or recycled.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.setMargins(0, DensityUtils.dip2px(mActivity, 5), 0, 0);

        // Inside PublishActivity the add cell shows only once a picture exists; in any other
        // activity it is always shown.
        if (position == list.size()) {
            holder.llImg.setVisibility(View.GONE);
            if (mActivity instanceof PublishActivity) {
                if (list.size() > 0) {
                    holder.ivAdd.setVisibility(View.VISIBLE);
                } else {
                    holder.ivAdd.setVisibility(View.GONE);
                }
            } else {
                holder.ivAdd.setVisibility(View.VISIBLE);
            }

            holder.ivAdd.setLayoutParams(params);
            // Listeners left over from a recycled picture cell are cleared so taps on this add
            // cell cannot act on a picture that is no longer there.
            holder.ivDel.setOnClickListener(null);
            holder.ivIcon.setOnClickListener(null);
            holder.ivAdd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.add();
                    }
                }
            });
        } else {
            holder.llImg.setVisibility(View.VISIBLE);
            holder.ivAdd.setVisibility(View.GONE);
            holder.ivIcon.setLayoutParams(params);
            GlideUtil.showSdImage(list.get(position).getPath(), holder.ivIcon);
            holder.ivDel.setVisibility(View.VISIBLE);
            holder.ivIcon.setOnClickListener(new View.OnClickListener() {//图片进行预览

                @Override
                public void onClick(View v) {
                    // Preview is offered only from PublishActivity; the same list is stored in
                    // ImagesObservable and passed under both list keys, along with the tapped
                    // position to start from.
                    if (mActivity instanceof PublishActivity) {
                        ImagesObservable.getInstance().saveLocalMedia(
                                list);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("previewSelectList", (Serializable) list);
                        bundle.putSerializable("selectList", (Serializable) list);
                        bundle.putBoolean("bottom_preview", true);
                        bundle.putInt("position_preview", position);
                        startActivity(PictureGalleryPreviewActivity.class, bundle);
                        mActivity.overridePendingTransition(R.anim.a5, 0);
                    }
                }
            });
            holder.ivDel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        // Reports the index and path; the captured position stays correct because
                        // getView sets new listeners on every call.
                        callback.del(position, list.get(position).getPath());
                    }
                }
            });
        }
        return convertView;
    }

    protected void startActivity(Class clz, Bundle bundle) {
        // A start that DoubleUtils judges a fast repeat tap is skipped, so a quick second tap does
        // not open a second screen.
        if (!DoubleUtils.isFastDoubleClick()) {
            Intent intent = new Intent();
            intent.setClass(mActivity, clz);
            intent.putExtras(bundle);
            mActivity.startActivity(intent);
        }
    }

    public void setMyCallback(MyCallback callback) {
        this.callback = callback;
    }

    public interface MyCallback {
        void add();

        void del(int position, String delete);
    }

    class ViewHolder {
        public View rootView;
        public RoundAngleImageView ivIcon;
        public ImageView ivDel;
        public RelativeLayout llImg;
        public RoundAngleImageView ivAdd;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.ivIcon = (RoundAngleImageView) rootView.findViewById(R.id.iv_icon);
            this.ivDel = (ImageView) rootView.findViewById(R.id.iv_del);
            this.llImg = (RelativeLayout) rootView.findViewById(R.id.ll_img);
            this.ivAdd = (RoundAngleImageView) rootView.findViewById(R.id.iv_add);
        }

    }
}
