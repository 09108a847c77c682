/*
 * Shows a horizontal run of short news-flash texts, using a different row layout when built for
 * the comment dialog. Rows hold a BoldTextView and a root LinearLayout; a tap on the text passes
 * the row's bean to the listener set by setOnItemClick. The comment-dialog mode also gives the
 * first row a 12 dp left margin. setData swaps the list and redraws everything.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.widget.BoldTextView;
import com.brameria.haiwainet.ui.home.bean.NewsFlashBean;
import com.brameria.haiwainet.ui.video.adapter.IAdapterListener;

import java.util.ArrayList;
import java.util.List;

public class NewsSplashItemAdapter extends RecyclerView.Adapter<NewsSplashItemAdapter.ItemSplashHolder> {
   List<NewsFlashBean> mList = new ArrayList<>();
   /**
    * Fixed for the adapter's lifetime; it picks the row layout and the first-row margin.
    */
   private final Boolean isCommentDialog;
   private IAdapterListener iAdapterListener;
   private Context mContext;
    public NewsSplashItemAdapter(Context context,List<NewsFlashBean> list,Boolean isCommentDialog) {
        mContext=context;
        mList=list;
        this.isCommentDialog = isCommentDialog;
    }

    @Override
    public ItemSplashHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row in an adapter uses the same layout, so viewType is not consulted.
        if(isCommentDialog){
            return  new ItemSplashHolder(LayoutInflater.from(mContext).inflate(R.layout.item_flash_comment, viewGroup, false));
        }
        return  new ItemSplashHolder(LayoutInflater.from(mContext).inflate(R.layout.item_flash, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemSplashHolder viewHolder, int position) {
        // Null or empty lists and null entries leave the row unbound.
        if(mList!=null && !mList.isEmpty()){
            if(mList.get(position) != null){
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) viewHolder.linRoot.getLayoutParams();
                // The margin is set on every bind, not only for position 0, because a recycled
                // holder that once held the first row would otherwise keep the 12 dp offset.
                if(isCommentDialog&&position ==0){
                    // dip2px turns 12 dp into pixels for the current screen density.
                    layoutParams.leftMargin = ScreenUtil.dip2px(mContext,12);
                }else{
                    layoutParams.leftMargin = 0;
                }
                viewHolder.linRoot.setLayoutParams(layoutParams);
                NewsFlashBean flashBean=mList.get(position);
                viewHolder.tvSplash.setmTextboldwidth(0);
                viewHolder.tvSplash.setText(flashBean.getContent());
                viewHolder.tvSplash.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean captured at bind time is sent with a fixed second argument of
                        // 0.
                        iAdapterListener.onClick(flashBean,0);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give zero rows.
        return mList == null || mList.isEmpty() ? 0 : mList.size();
    }

    public void setData(List<NewsFlashBean> list){
        this.mList = list;
        notifyDataSetChanged();
    }
    /**
     * Must be set before any row is tapped, since the click handler calls this listener directly.
     */
    public void setOnItemClick(IAdapterListener adapterListener){
        this.iAdapterListener=adapterListener;
    }
    public class ItemSplashHolder extends RecyclerView.ViewHolder{
        BoldTextView tvSplash;
        LinearLayout linRoot;
        public ItemSplashHolder(View itemView) {
            super(itemView);
            tvSplash = itemView.findViewById(R.id.tv_splash);
            linRoot = itemView.findViewById(R.id.lin_root);
        }
    }
}
