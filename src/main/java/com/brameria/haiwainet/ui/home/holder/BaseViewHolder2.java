/*
 * Row holder that forwards clicks and long clicks on the whole item view to optional listeners,
 * along with the holder's position. The forwarding handlers are attached in the constructor, so
 * the listeners can be set or replaced at any time after construction. With no listener set, a
 * click does nothing.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new OnClickLis());
        itemView.setOnLongClickListener(new OnLongClickLis());

    }

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    //设置点击监听
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    //设置长按监听
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    //点击监听接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //长按监听接口
    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int postion);
    }

    private class OnClickLis implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (null != mOnItemClickListener)
                mOnItemClickListener.onItemClick(v, getPosition());
        }
    }
    private class OnLongClickLis implements View.OnLongClickListener {
        @Override
        public boolean onLongClick(View v) {
            // Returns true only when a listener handled the long click. Otherwise the event is not
            // consumed, so no long click is reported as handled.
            if (null != mOnItemLongClickListener) {
                mOnItemLongClickListener.onItemLongClick(v, getPosition());
                return true;
            } else {
                return false;
            }
        }
    }

}
