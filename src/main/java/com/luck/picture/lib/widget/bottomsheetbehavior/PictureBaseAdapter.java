/*
 * Shows a fixed ten rows inflated from list_item_picture_base, each sized to the parent's inner
 * width. Binding carries no data: it only tags the row with its position and makes the adapter its
 * click handler.
 */
package com.luck.picture.lib.widget.bottomsheetbehavior;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;

public final class PictureBaseAdapter extends RecyclerView.Adapter<PictureBaseAdapter.ViewHolder> implements View.OnClickListener {



    private final LayoutInflater inflater;

    public PictureBaseAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View root = inflater.inflate(R.layout.list_item_picture_base, viewGroup, false);

        // Inflating with the parent, not attached, gives the root margin-aware layout params,
        // which this cast relies on.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)root.getLayoutParams();
        // Example: a parent 1080px wide with 24px padding on each side and row margins of 16px
        // each gives 1080 - 48 - 32 = 1000px.
        lp.width = viewGroup.getWidth() - viewGroup.getPaddingLeft() - viewGroup.getPaddingRight()
                - lp.leftMargin - lp.rightMargin;
        // Before the parent is laid out its width is 0, which makes the result negative, so
        // MATCH_PARENT is used instead.
        if (lp.width < 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        root.setLayoutParams(lp);
        return new ViewHolder(root);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);//当前项在adapter中的位置
        holder.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int tag = (Integer) v.getTag();

    }

    @Override
    public int getItemCount() {
        // The count is fixed at 10 and does not depend on any data.
        return 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView vName;

        ViewHolder(View itemView) {
            super(itemView);
            vName = (TextView) itemView.findViewById(R.id.name);
        }
    }
}
