/*
 * Feeds a RecyclerView of country dialling codes. Each AddressDictionaryBean is drawn as a row
 * with its name and "+code". When the global search flag in Utils is off, position 0 is drawn
 * instead as a location row built from the CountryBean given to setLocation. A tap on either kind
 * of row hands a position and a bean to the InnerCodeListener; for the location row that bean is
 * built fresh from the CountryBean's two-letter code, name and phone code. scrollToSection and
 * refreshLocationItem move or rebind rows through the LinearLayoutManager from setLayoutManager.
 * The LocationListener lives in a static field so that the static LocationViewHolder can reach it.
 */
package com.zaaach.citypicker.citycode;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.R;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.CountryBean;
import com.zaaach.citypicker.utils.StringUtil;
import com.zaaach.citypicker.utils.Utils;

import java.util.List;

/**
 * 国家区号列表
 */
public class CityCodeListAdapter extends RecyclerView.Adapter<CityCodeListAdapter.BaseViewHolder> {
    private InnerCodeListener mInnerListener;
    private Context mContext;
    private List<AddressDictionaryBean> mData;
    private CountryBean mLocation;//国家
    private int locateState;//定位状态
    private LinearLayoutManager mLayoutManager;
    private String pinyin;//拼音
    private boolean stateChanged;
    /**
     * Ten in hex, which differs from the 0 that the base getItemViewType returns for ordinary
     * rows, so onCreateViewHolder can tell the two layouts apart.
     */
    private static final int VIEW_TYPE_LOCATION = 0X000A;
    public void setLocation(CountryBean location) {
        mLocation = location;
    }

    private OnPickListener mOnPickListener;


    public CityCodeListAdapter(Context context, List<AddressDictionaryBean> data, int state) {
        this.mData = data;
        this.mContext = context;
        locateState = state;
    }

    public void setLayoutManager(LinearLayoutManager mLayoutManager) {
        this.mLayoutManager = mLayoutManager;
    }

    /**
     * Swaps in the new list by reference and redraws all rows, so later edits the caller makes to
     * that list show up on the next bind.
     */
    public void updateData(List<AddressDictionaryBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Rebinds row 0 only when stateChanged is set and row 0 is the first visible row, and clears
     * the flag so the rebind happens once; mLayoutManager is read directly, so setLayoutManager
     * must have run first.
     */
    public void refreshLocationItem() {


        if (stateChanged) {
            int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == 0) {
                stateChanged = false;
                notifyItemChanged(0);
            }
        }
    }

    /**
     * Scrolls to the first row whose section starts with the same character as section, so "B"
     * lands on the first country with a B section, and offset 0 puts that row at the top. It stops
     * at the first match and does nothing for a null or empty list, an empty section or a missing
     * layout manager.
     */
    public void scrollToSection(String section) {
        if (mData == null || mData.isEmpty()) return;
        if (TextUtils.isEmpty(section)) return;

        for (int i = 0, size = mData.size(); i < size; i++) {
            // 按首字母匹配分组
            if (TextUtils.equals(section.substring(0, 1), (mData.get(i).getSection()).substring(0, 1))) {
                if (mLayoutManager != null) {
                    mLayoutManager.scrollToPositionWithOffset(i, 0);

                    // For a section starting with 定, row 0 is rebound one second after the scroll
                    // if stateChanged is set; the no-argument Handler posts to the calling
                    // thread's looper.
                    if (TextUtils.equals(section.substring(0, 1), "定")) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (stateChanged) {
                                    notifyItemChanged(0);
                                }
                            }
                        }, 1000);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public CityCodeListAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than VIEW_TYPE_LOCATION gets the plain country row layout.
        if (viewType != VIEW_TYPE_LOCATION) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_code_item_layout, parent, false);
            return new DefaultViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.cp_code_recommend_layout, parent, false);
            return new LocationViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(final CityCodeListAdapter.BaseViewHolder holder, int position) {
        if (holder == null) return;
        //默认的地址item
        if (holder instanceof DefaultViewHolder) {
            // The adapter position is read once at bind time and captured by the click listener,
            // together with the bean at that position.
            final int pos = holder.getAdapterPosition();
            final AddressDictionaryBean data = mData.get(pos);
            if (data == null) return;
            ((DefaultViewHolder) holder).tv_country.setText(data.getCountryCnName());
            ((DefaultViewHolder) holder).tv_country_code.setText("+" + data.getPhoneCode());
            ((DefaultViewHolder) holder).ll_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInnerListener != null) {
                        mInnerListener.dismiss(pos, data);
                    }
                }
            });
        }

        // With no CountryBean set, the bind stops here and the row keeps the listener installed by
        // the LocationViewHolder constructor, which calls the static LocationListener.
        if (holder instanceof LocationViewHolder) {
            final int pos = holder.getAdapterPosition();
            if (mLocation == null) return;
            StringUtil.setTypeFaceBold(((LocationViewHolder) holder).tv_recommend, mContext);
            ((LocationViewHolder) holder).tv_country.setText(String.valueOf(mLocation.getCountryName()));
            ((LocationViewHolder) holder).tv_country_code.setText("+" + mLocation.getPhoneCode());

            AddressDictionaryBean finalData = new AddressDictionaryBean();
            finalData.setCodeTwo(String.valueOf(mLocation.getCountryCode2()));
            finalData.setCountryCnName(String.valueOf(mLocation.getCountryName()));
            finalData.setPhoneCode(String.valueOf(mLocation.getPhoneCode()));

            ((LocationViewHolder) holder).ll_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mInnerListener != null) {
                        mInnerListener.dismiss(pos, finalData);
                    }
                }
            });
        }

    }


    @Override
    public int getItemCount() {
        // Counts every entry, including the duplicated first entry the dialog inserts for the
        // location row.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the location row only while Utils reports no search; during a search every
        // row, position 0 included, is an ordinary country row.
        if (!Utils.getIsSearch()) {
            if (position == 0) {
                return VIEW_TYPE_LOCATION;
            }
        }
        return super.getItemViewType(position);

    }

    public void setInnerListener(InnerCodeListener listener) {
        this.mInnerListener = listener;
    }

    /**
     * Writes a static field, so the listener is shared by every adapter instance and the most
     * recent call wins.
     */
    public void setOnLocationListener(LocationListener listener) {
        CityCodeListAdapter.listener = listener;
    }

    public static class LocationViewHolder extends BaseViewHolder {
        LinearLayout ll_country;
        TextView tv_country, tv_recommend;
        TextView tv_country_code;

        LocationViewHolder(View itemView) {
            super(itemView);
            ll_country = (LinearLayout) itemView.findViewById(R.id.ll_country);
            tv_country = (TextView) itemView.findViewById(R.id.tv_country);
            tv_recommend = (TextView) itemView.findViewById(R.id.tv_recommend);
            tv_country_code = (TextView) itemView.findViewById(R.id.tv_country_code);
            // This listener stays in effect only until onBindViewHolder replaces it, which happens
            // when a CountryBean has been set.
            ll_country.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onLocation();
                    }
                }
            });
        }
    }

    public static class DefaultViewHolder extends BaseViewHolder {
        LinearLayout ll_country;
        TextView tv_country;
        TextView tv_country_code;

        DefaultViewHolder(View itemView) {
            super(itemView);
            ll_country = (LinearLayout) itemView.findViewById(R.id.ll_country);
            tv_country = (TextView) itemView.findViewById(R.id.tv_country);
            tv_country_code = (TextView) itemView.findViewById(R.id.tv_country_code);

        }
    }

    static class BaseViewHolder extends RecyclerView.ViewHolder {

        BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static LocationListener listener;

    public interface LocationListener {
        void onLocation();
    }
}
