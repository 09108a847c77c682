/*
 * Shows countries with their dialling codes in a full-screen dialog fragment, sorted by section,
 * with a side index bar for jumping and a text filter on the Chinese country name. setCountries
 * and setLocation must run after newInstance and before onCreateView, because they write to the
 * arguments and onCreateView builds the list from what they set. onCreateView copies the
 * countries, optionally repeats the first entry as a location row, and sets the global search flag
 * in Utils that the adapter reads to draw that row. Picks, the back button and location taps are
 * passed on to the OnCodePickListener; a pick on its own does not close the dialog.
 */
package com.zaaach.citypicker.citycode;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaaach.citypicker.LocationListener;
import com.zaaach.citypicker.R;
import com.zaaach.citypicker.adapter.decoration.DividerItemDecoration;
import com.zaaach.citypicker.model.CountryBean;
import com.zaaach.citypicker.utils.StringUtil;
import com.zaaach.citypicker.utils.Utils;
import com.zaaach.citypicker.view.SideIndexBar;
import com.zaaach.citypicker.view.SideIndexBitmapBar;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 国家代码对话框
 */
public class CityCodePickerDialogFragment extends AppCompatDialogFragment implements TextWatcher, View.OnClickListener, SideIndexBar.OnIndexTouchedChangedListener, InnerCodeListener, CityCodeListAdapter.LocationListener {
    private View mContentView;
    private TextView tvTitle;//标题
    private ImageView img_back;//返回按钮
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private TextView mOverlayTextView;
    private com.zaaach.citypicker.citycode.CityCodeListAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<AddressDictionaryBean> mCountries, mResults;
    private CountryBean mCountry;

    private SideIndexBar mIndexBar;
    private SideIndexBitmapBar mIndexBitmapBar;
    private boolean enableAnim = false;
    private boolean isLocation;//是否开启定位功能(默认开启，false为未开启，true为开启状态)
    private boolean location;
    private int locateState;//定位状态

    /**
     * The animation flag, the countries (setCountries) and the location flag (setLocation) go into
     * the arguments and survive recreation; the other setters only fill fields.
     */
    public static CityCodePickerDialogFragment newInstance(boolean enable) {
        CityCodePickerDialogFragment fragment = new CityCodePickerDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("cp_enable_anim", enable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // The arguments carry these values back after the fragment is recreated; a missing
        // location flag defaults to true.
        if (arguments != null) {
            enableAnim = arguments.getBoolean("cp_enable_anim");
            mCountries = (List<AddressDictionaryBean>) arguments.getSerializable("cp_countries");
            isLocation = arguments.getBoolean("cp_location", true);
        }
    }

    /**
     * Sorts the caller's list in place by section with an English collator, so it must be non-null
     * and mutable, and keeps a copy of it in the arguments.
     */
    public void setCountries(List<AddressDictionaryBean> countries) {
        this.mCountries = countries;

        // Sections are compared with an English collator, so letter sections sort alphabetically
        // whatever the device locale is.
        Collections.sort(mCountries, new Comparator<AddressDictionaryBean>() {
            @Override
            public int compare(AddressDictionaryBean lhs, AddressDictionaryBean rhs) {
                String lhsSection = lhs.getSection();
                String rhsSection = rhs.getSection();
                return Collator.getInstance(Locale.ENGLISH).compare(lhsSection, rhsSection);

            }
        });
        // getArguments() is non-null only for a fragment made by newInstance; the copy is an
        // ArrayList so it can be put into the bundle as a Serializable.
        getArguments().putSerializable("cp_countries", new ArrayList<>(mCountries));
    }


    public void setLocalCountry(CountryBean country) {
        mCountry = country;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setCountries must already have run with a non-empty list, since its first entry is
        // copied to index 0 below as the location row (when it is on).
        mContentView = inflater.inflate(R.layout.cp_dialog_city_code_picker, container, false);

        mRecyclerView = mContentView.findViewById(R.id.cp_city_recyclerview);

        mLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // 首项重复一份，作为推荐/定位项 (in a copy, so the caller's list does not grow with each show);
        // with the location row off, row 0 is an ordinary country row, as while searching.
        mCountries = new ArrayList<>(mCountries);
        // For sorted countries [A, B, C] with the location row on, the adapter receives [A, A, B,
        // C]: row 0 is drawn from mCountry and rows 1 to 3 are the countries.
        if (isLocation) mCountries.add(0, mCountries.get(0));
        Utils.setIsSearch(!isLocation);
        // The section decoration must stay at index 0, because afterTextChanged fetches it with
        // getItemDecorationAt(0) and casts it.
        mRecyclerView.addItemDecoration(new com.zaaach.citypicker.citycode.SectionItemCodeDecoration(getActivity(), mCountries), 0);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity()), 1);
        mAdapter = new com.zaaach.citypicker.citycode.CityCodeListAdapter(getActivity(), mCountries, locateState);
        mAdapter.setInnerListener(this);
        // This sets the adapter's static listener, so location taps handled by the holder's own
        // click listener arrive at onLocation.
        mAdapter.setOnLocationListener(this);
        mAdapter.setLocation(mCountry);
        mAdapter.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//滚动停止时

                    // Once scrolling stops, the adapter may rebind the location row if row 0 is
                    // back at the top.
                    mAdapter.refreshLocationItem();
                }
            }
        });

        mEmptyView = mContentView.findViewById(R.id.cp_empty_view);
        mOverlayTextView = (TextView) mContentView.findViewById(R.id.cp_overlay);
        img_back = (ImageView) mContentView.findViewById(R.id.img_back);
        tvTitle = (TextView) mContentView.findViewById(R.id.tv_title);
        StringUtil.setTypeFaceBold(tvTitle, getActivity());

        img_back.setOnClickListener(this);

        mIndexBar = (SideIndexBar) mContentView.findViewById(R.id.cp_side_index_bar);


        mIndexBitmapBar = (SideIndexBitmapBar) mContentView.findViewById(R.id.cp_side_index_bitmap_bar);


        // Touches on the side bar come back through onIndexChanged.
        mIndexBar.setSideIndexBitmapBar(mIndexBitmapBar)
                .setOnIndexChangedListener(this);


        return mContentView;
    }

    private LocationListener locationListener;

    public void setLocationListener(LocationListener listener) {
        this.locationListener = listener;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = super.onCreateDialog(savedInstanceState);

        // The window is stretched to full screen with a transparent background and no decor
        // padding, so the layout's own background fills the screen.
        final Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);//使内容充满整个屏幕
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        return dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString();
        // An empty keyword restores the full list and the search flag it opened with (set only
        // while the location row is off), so a location row at position 0 is drawn as one again.
        if (TextUtils.isEmpty(keyword)) {
            mEmptyView.setVisibility(View.GONE);
            mResults = mCountries;
            ((SectionItemCodeDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            Utils.setIsSearch(!isLocation);
            mAdapter.updateData(mResults);
        } else {
            // Matching is a case-sensitive substring test on the Chinese name, in list order, so
            // results keep the sorted order.
            int dataSize = mCountries.size();
            mResults = new ArrayList<>();
            for (int i = 0; i < dataSize; i++) {

                if (mCountries.get(i).getCountryCnName().contains(keyword)) {
                    mResults.add(mCountries.get(i));
                }
            }


            ((SectionItemCodeDecoration) mRecyclerView.getItemDecorationAt(0)).setData(mResults);
            if (mResults == null || mResults.isEmpty()) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                // Search results have no location row, so the flag is set to make position 0 an
                // ordinary country row.
                Utils.setIsSearch(true);
                mAdapter.updateData(mResults);
            }
        }

        // Each change of keyword returns the list to the top.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        // onBack is called before the dialog is dismissed.
        if (v.getId() == R.id.img_back) {
            if (mOnPickListener != null) {
                mOnPickListener.onBack();

            }
            dismiss();
        }
    }


    @Override
    public void onIndexChanged(String curIndex, int position) {
        // The adapter scrolls to the first row of the touched section, and the bitmap bar shows
        // the touched index as an overlay.
        mAdapter.scrollToSection(curIndex);
        mIndexBitmapBar.setVisibility(View.VISIBLE);
        mIndexBitmapBar.setIndexItem(curIndex);
    }


    @Override
    public void dismiss(int position, AddressDictionaryBean data) {
        if (mOnPickListener != null) {
            mOnPickListener.onPick(position, data);
        }
    }


    private OnCodePickListener mOnPickListener;


    public void setOnPickListener(OnCodePickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

    /**
     * Also stored in the arguments so a recreated fragment keeps the flag; like setCountries, it
     * needs the bundle from newInstance.
     */
    public void setLocation(boolean is_location) {
        isLocation = is_location;
        getArguments().putBoolean("cp_location", is_location);
    }


    @Override
    public void onLocation() {
        if (mOnPickListener != null) {
            mOnPickListener.pickLocationAddress();
        }
    }
}
