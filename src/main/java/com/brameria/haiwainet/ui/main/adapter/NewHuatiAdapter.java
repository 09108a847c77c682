/*
 * Shows topics in a RecyclerView: with a non-empty list each row is a topic, and with a null or
 * empty list a single header row offers to create a topic from the current search text. Tapping a
 * topic row, or successfully creating a topic from the header, hands a HuatiBean to the
 * ISelectHuatiListner set through setOnSelectHuati. Creating a topic reads the device location
 * from UNBDLocationUtil and sends the title and coordinates through RetrofitUtils. Both row kinds
 * extend BaseViewHolder, so one adapter type parameter covers them.
 */
package com.brameria.haiwainet.ui.main.adapter;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.application.SoftApplication;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.UNBDLocationUtil;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;

import java.util.List;

public class NewHuatiAdapter extends RecyclerView.Adapter<NewHuatiAdapter.BaseViewHolder> {

    /**
     * View type of the create-topic header; it only has to differ from 0, which
     * RecyclerView.Adapter.getItemViewType returns for each topic row.
     */
    private int VIEWHEADER = 1001;
    private List<HuatiBean> huatiBeanList;
    private Context mContext;
    /**
     * Text shown in the header row and used as the new topic's title.
     */
    private String searchText;
    private ISelectHuatiListner iSelectHuatiListner;

    public NewHuatiAdapter(List<HuatiBean> list, Context context) {
        this.mContext = context;
        this.huatiBeanList = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEWHEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.header_huati, parent, false);
            return new DefaultViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_huati, parent, false);
            return new HuatiViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // Any holder that is not a HuatiViewHolder is treated as the header, so a third view type
        // would need its own branch here.
        if (holder instanceof HuatiViewHolder) {
            HuatiViewHolder holder1 = (HuatiViewHolder) holder;
            holder1.setData(huatiBeanList.get(position), position, mContext);
        } else {
            DefaultViewHolder holder2 = (DefaultViewHolder) holder;
            holder2.setData(searchText, mContext);
        }
    }

    @Override
    public int getItemCount() {
        // Never returns 0, because a null or empty list still yields one row, the header; for
        // example 3 topics give 3 rows and no header, while 0 topics give 1 header row.
        return huatiBeanList != null && huatiBeanList.size() != 0 ? huatiBeanList.size() : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with getItemCount: the header type is chosen exactly when the list is null or
        // empty, which is when position 0 is the only row.
        return huatiBeanList != null && huatiBeanList.size() != 0 ? super.getItemViewType(position) : VIEWHEADER;
    }

    /**
     * Does not notify the adapter, so the header text changes only when the header is bound again.
     */
    public void setSearchText(String string) {
        this.searchText = string;
    }

    public class HuatiViewHolder extends BaseViewHolder {
        private TextView tvHuatiTitle, tvHuatiContent;
        private LinearLayout llHuati;
        private RoundAngleImageView ivHuati;

        HuatiViewHolder(View convertView) {
            super(convertView);
            llHuati = (LinearLayout) convertView.findViewById(R.id.ll_huati);
            tvHuatiTitle = (TextView) convertView.findViewById(R.id.tv_huati_title);
            tvHuatiContent = (TextView) convertView.findViewById(R.id.tv_huati_content);
            ivHuati = (RoundAngleImageView) convertView.findViewById(R.id.iv_huati);
        }

        public void setData(final HuatiBean huatiBean, int position, Context context) {
            tvHuatiContent.setText(huatiBean.getContentCount() + "人讨论");
            tvHuatiTitle.setText(huatiBean.getTitle());
            StringUtil.setTypeFaceBold(tvHuatiTitle, context);
            if (!TextUtils.isEmpty(huatiBean.getCover())) {
                GlideUtil.showImage(huatiBean.getCover(), ivHuati);
            } else {
                Glide.with(SoftApplication.softApplication).load(R.mipmap.huati_moren).into(ivHuati);
            }
            // The listener is set again on each bind, so a recycled row reports the topic it
            // currently shows; with no ISelectHuatiListner set, taps do nothing.
            llHuati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (iSelectHuatiListner != null) {
                        iSelectHuatiListner.onSelectHuati(huatiBean);
                    }
                }
            });
        }
    }

    public class DefaultViewHolder extends BaseViewHolder {
        private TextView tvHuatiTitle;
        private LinearLayout llItemHuati;

        DefaultViewHolder(View convertView) {
            super(convertView);
            tvHuatiTitle = (TextView) convertView.findViewById(R.id.tv_huati_title);
            llItemHuati = (LinearLayout) convertView.findViewById(R.id.ll_item_huati);
        }

        public void setData(final String etSearchString, final Context mContext) {
            tvHuatiTitle.setText(StringUtil.setStrText(etSearchString));
            StringUtil.setTypeFaceBold(tvHuatiTitle, mContext);
            llItemHuati.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String title = "" + StringUtil.setStrText(etSearchString);
                    //创建 … 话题
                    Location locations = UNBDLocationUtil.getInstance().getLocations(mContext);
                    createHuati(title, locations.getLongitude(), locations.getLatitude());
                }
            });
        }

        /**
         * Sends the title, an empty second argument and the coordinates; the created topic from
         * the response goes to the same listener as a tapped topic, so the caller handles both
         * alike. A failed request leaves the header as it was and reports nothing.
         */
        private void createHuati(String title, double longitude, double latitude) {
            RetrofitUtils.getBaseAppInstance().createHuati(title, "", longitude, latitude)
                    .subscribe(new RxSubscriberCallBack<BaseDataResponse<HuatiBean>>(null) {

                        @Override
                        public void onSuccess(BaseDataResponse<HuatiBean> mResponse) {
                            if (iSelectHuatiListner != null) {
                                iSelectHuatiListner.onSelectHuati(mResponse.getData());
                            }
                        }

                        @Override
                        public void onFailed(String msg) {
                        }
                    });
        }
    }

    /**
     * One listener serves both row kinds; each tap checks it for null and drops the event if it
     * has not been set.
     */
    public void setOnSelectHuati(ISelectHuatiListner iSelectHuatiListner) {
        this.iSelectHuatiListner = iSelectHuatiListner;
    }

    public interface ISelectHuatiListner {
        void onSelectHuati(HuatiBean huatiBean);
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {
        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
