/*
 * Turns a list of AttentionUserBean into rows that show each person's avatar, nickname and
 * distance, plus one extra row at the end that shows a "more" panel. getCount reports one more
 * than the item count, and getView treats the position equal to the item count as that extra row.
 * A click on a row's llQiandao area goes to the registered MyCallback: details with the member id
 * for a person, more for the last row. If no callback is set, clicks do nothing.
 */
package com.brameria.haiwainet.ui.attention.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.adapter.MyBaseAdapter;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.NumberUtils;
import com.brameria.haiwainet.framework.widget.CircleImageView;
import com.brameria.haiwainet.ui.mine.bean.AttentionUserBean;

public class HlistviewAdapter extends MyBaseAdapter<AttentionUserBean> {

    private MyCallback callback;

    public HlistviewAdapter(Context context){
        super(context);
    }

    @Override
    public int getCount() {
        // The +1 is the trailing more row. An empty list still gives one row, at position 0, and
        // it is the more row.
        return getItemList().size()+1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycles rows through the view's tag: a newly inflated view gets a ViewHolder stored on
        // it, and a reused view hands its holder back.
        if(convertView==null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.hlistview_adapter, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both branches set every visibility, because a recycled view may last have shown the
        // other kind of row.
        if(position== getItemList().size()){
            viewHolder.llMore.setVisibility(View.VISIBLE);
            viewHolder.tvName.setVisibility(View.GONE);
            viewHolder.tvDistance.setVisibility(View.GONE);
            viewHolder.ivCriIm.setVisibility(View.GONE);
            // The listener is replaced on each bind, so a recycled view never keeps the action of
            // the row it showed before.
            viewHolder.llQiandao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null){
                        callback.more();
                    }
                }
            });

        }else {
            // bean is final so the click listener can capture it and report this row's member id.
            final AttentionUserBean bean = getItem(position);
            viewHolder.llMore.setVisibility(View.GONE);
            viewHolder.tvName.setVisibility(View.VISIBLE);
            viewHolder.tvDistance.setVisibility(View.VISIBLE);
            viewHolder.ivCriIm.setVisibility(View.VISIBLE);
            // Name, avatar and distance are set on every bind, so a recycled view shows this row's
            // person. The distance is from the saved location to the person's, in km.
            viewHolder.tvName.setText(bean.getNickName());
            GlideUtil.showHkImage(bean.getAvatar(), viewHolder.ivCriIm);
            // distanceBetween writes the result in metres into distance[0]. Dividing by 1000 turns
            // it into km, so 12345.6 m becomes 12.3456 before keepPre formats it with 2 and "km"
            // is added.
            float[] distance = new float[1];
            Location.distanceBetween(SharedPrefHelper.getInstance(getContext()).getLatitude(), SharedPrefHelper.getInstance(getContext()).getLongitude(), bean.getLatitude(), bean.getLongitude(), distance);
            viewHolder.tvDistance.setText(NumberUtils.keepPre(String.valueOf(distance[0] / 1000), 2) + "km");
            viewHolder.llQiandao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null){
                        callback.details(bean.getMemberId());
                    }
                }
            });
        }
        return convertView;
    }


    /**
     * Holds the child views found once per inflated row, so that getView does not search the
     * layout again on each bind.
     */
    class ViewHolder{

        public View rootView;
        public CircleImageView ivCriIm;
        public TextView tvName;
        public TextView tvDistance;
        public LinearLayout llQiandao;
        public RelativeLayout llMore;

        public ViewHolder(View rootView){

            this.rootView = rootView;
            this.ivCriIm = (CircleImageView) rootView.findViewById(R.id.iv_cri_im);
            this.llMore = (RelativeLayout) rootView.findViewById(R.id.ll_more);
            this.tvName = (TextView) rootView.findViewById(com.aliyun.svideo.record.R.id.tv_name);
            this.tvDistance = (TextView) rootView.findViewById(R.id.tv_distance);
            this.llQiandao = (LinearLayout) rootView.findViewById(R.id.ll_qiandao);
        }
    }

    /**
     * Only one callback is held. Setting another replaces it, and setting null turns the clicks
     * off.
     */
    public void setMyCallback(MyCallback callback){

        this.callback = callback;
    }

    /**
     * more is called from the trailing row; details is called with the member id of the person
     * clicked.
     */
    public interface MyCallback{

        public void more();

        public void details(String id);

    }

}
