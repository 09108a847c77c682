/*
 * Renders the items of one directory page as list rows, choosing a text-only layout when an item
 * has no images and a thumbnail layout otherwise. ListView asks getViewTypeCount and
 * getItemViewType first, then getView inflates or reuses a row of that type and fills it from the
 * HWDirectoryItemBean at the position. Each row's click passes its bean to the registered
 * OnItemClickListener. NewspapersHWTitleAdapter builds one of these per page row; unlike
 * NewspapersContentAdapter, these rows have no divider view to toggle.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.home.bean.newspapers.directory.HWDirectoryItemBean;

import java.util.List;

public class NewspapersHWContentAdapter extends BaseAdapter {
    /**
     * View type codes; they must stay within 0 to getViewTypeCount() minus one.
     */
    private static final int TYPE1 = 0;
    private static final int TYPE2 = 1;
    private Context mContext;
    /**
     * Read on every call and not copied here, so it must be non-null; an empty list shows no rows.
     */
    private List<HWDirectoryItemBean> list;
    /**
     * Stays null until setOnItemClickListener runs, and clicks do nothing meanwhile.
     */
    private OnItemClickListener itemClickListener;

    public NewspapersHWContentAdapter(Context context, List<HWDirectoryItemBean> list) {
        this.mContext = context;
        this.list = list;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns so each layout is recycled only into
        // its own type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or empty image list means TYPE1; any item with at least one image is TYPE2 and
        // displays only its first image.
        if (list.get(position).getImage() == null || list.get(position).getImage().size() == 0)
            return TYPE1;
        return TYPE2;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        ViewHolder1 viewHolder1 = null;
        ViewHolder2 viewHolder2 = null;
        // Per-type recycling guarantees a reused convertView carries the holder class of this
        // type, so the tag cast is sound.
        if (convertView == null) {
            if (type == TYPE1) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newspaper_directory_content1, null);
                viewHolder1 = new ViewHolder1(convertView);
                convertView.setTag(viewHolder1);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newspaper_directory_content2, null);
                viewHolder2 = new ViewHolder2(convertView);
                convertView.setTag(viewHolder2);
            }
        } else {
            if (type == TYPE1) {
                viewHolder1 = (ViewHolder1) convertView.getTag();
            } else {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }
        }

        final HWDirectoryItemBean bean = list.get(position);
        if (type == TYPE1) {
            viewHolder1.tvTitle.setText(bean.getTitle());
            // Reassigned on each bind so a recycled row reports its current bean; the listener
            // field is read only when clicked, so one set after binding still works.
            viewHolder1.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean);
                    }
                }
            });
        } else {
            viewHolder2.tvTitle.setText(bean.getTitle());
            // Always true for TYPE2 rows; the first image entry is loaded into the rounded image
            // view.
            if (bean.getImage() != null && bean.getImage().size() != 0) {
                GlideUtil.showHkImage(bean.getImage().get(0), viewHolder2.ivImg);
            }
            viewHolder2.llAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(bean);
                    }
                }
            });

        }
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(HWDirectoryItemBean bean);
    }

    /**
     * Looks up the text-only layout's children once per inflated row.
     */
    public static class ViewHolder1 {
        public View rootView;
        public LinearLayout llAll;
        public TextView tvTitle;

        public ViewHolder1(View rootView) {
            this.rootView = rootView;
            this.llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        }

    }

    /**
     * Adds the image view found only in the thumbnail layout.
     */
    public static class ViewHolder2 {
        public View rootView;
        public LinearLayout llAll;
        public TextView tvTitle;
        public RoundAngleImageView ivImg;

        public ViewHolder2(View rootView) {
            this.rootView = rootView;
            this.llAll = (LinearLayout) rootView.findViewById(R.id.ll_all);
            this.ivImg = (RoundAngleImageView) rootView.findViewById(R.id.iv_img);
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
        }

    }
}
