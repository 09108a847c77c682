/*
 * Holds one video page row. setData stores the item and position and reads the first video entry's
 * URL. The payload overload reads the first payload as a Bundle and looks up its "follow_type"
 * string.
 */
package com.brameria.haiwainet.ui.home.holder;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.home.bean.VideoBean;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

public class PagerVideoHolder extends RecyclerView.ViewHolder {

    List<String> mShareList = new ArrayList<>();
    private int position;
    private boolean isCollect = false;
    private boolean isLike = false;
    private BaseSearchBean homeVideoBean;
    private AppCompatActivity mActivty;
    private int currentItem = -1;
    private boolean playState;

    private boolean sendVideoPlayStatistics = false;
    private int playTimes  = 0;

    public PagerVideoHolder(View itemView, AppCompatActivity mActivty) {
        super(itemView);
        this.mActivty = mActivty;
        ButterKnife.bind(this, itemView);
    }




    public void setData(BaseSearchBean object, int position) {
        homeVideoBean = object;
        this.position = position;

        if (homeVideoBean != null) {
            // The item must have a non-empty video list here, since get(0) throws on an empty one.
            VideoBean video = homeVideoBean.getVideo().get(0);

            if (!StringUtil.isNullOrEmpty(video.getUrl())) {
                String url = video.getUrl();
            }



        }
    }



    public void playClick(boolean isStartPlay) {
    }

    public void setData(List<Object> payloads) {
        // The payloads list must be non-empty and its first element must be a Bundle or null. Any
        // other type fails at this cast.
        Bundle bundle = (Bundle) payloads.get(0);
        if (bundle != null) {


            bundle.getString("follow_type");
        }
    }

}
