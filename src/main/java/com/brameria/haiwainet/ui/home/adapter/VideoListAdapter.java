/*
 * Fills a list of video rows from VideoBean items. Each row's player is given the item's video
 * URLs and titles, and its thumbnail is loaded through GlideUtil into the player's own thumb
 * image. Tapping a row's reply area opens a popup anchored to that row's comment icon. One popup
 * instance belongs to the adapter and is shared by every row.
 */
package com.brameria.haiwainet.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.widget.dialog.MyPopWindow;
import com.brameria.haiwainet.ui.home.bean.VideoBean;

public class VideoListAdapter extends MyBaseAdapter<VideoBean> {
    private MyPopWindow popWindow;

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Only a new row is inflated and searched for its views; recycled rows take the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_video, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        VideoBean videoBean = getItem(position);

        holder.tvTitle.setText("新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题新闻标题");
        holder.tvLocation.setText("位置标签");
        holder.tvGossip.setText("33爆料");
        // The player is set up again on every bind, so a recycled row switches to the current
        // item's video instead of keeping the old one.
        holder.videoplayer.setUp(videoBean.getVideoUrls(), 1, videoBean.getVideoTitles());
        GlideUtil.showHkImage(videoBean.getVideoThumbs(), holder.videoplayer.thumbImageView);

        holder.ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is created on the first tap only and then reused, so later taps on any
                // row show the same instance at that row's anchor.
                if (popWindow == null) {
                    popWindow = new MyPopWindow(mContext, 1);
                    popWindow.showPop(holder.ivComment);
                } else {
                    popWindow.showPop(holder.ivComment);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds a row's views, looked up once per inflated row.
     */
    class ViewHolder {
        public View rootView;
        public TextView tvTitle, tvLocation, tvGossip;
        public JZVideoPlayerStandard videoplayer;
        public ImageView ivComment;
        public LinearLayout ll_reply;

        public ViewHolder(View rootView) {
            this.rootView = rootView;
            this.tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
            this.videoplayer = (JZVideoPlayerStandard) rootView.findViewById(R.id.videoplayer);
            this.tvLocation = (TextView) rootView.findViewById(R.id.tv_location);
            this.tvGossip = (TextView) rootView.findViewById(R.id.tv_gossip);
            this.ivComment = (ImageView) rootView.findViewById(R.id.iv_comment);
            this.ll_reply = (LinearLayout) rootView.findViewById(R.id.ll_reply);
        }

    }
}
