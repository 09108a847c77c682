/*
 * First step of a study-abroad flow. It shows a three-column grid of countries fetched from the
 * server and lets the user pick the target country for the AbroadStudyBean passed in as the school
 * extra. dealLogicAfterInits requests the country list and hands it to MyAdapter. Each cell shows
 * itself as selected when its getCodeThree value equals the bean's country code. Tapping a cell
 * writes the code and name into the bean and moves straight to the school step through
 * TransitIntent, which is why the next-step button is hidden. The activity and the adapter share
 * the same bean object.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.login.bean.AbroadStudyBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.mine.bean.AddressResponse;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.zaaach.citypicker.citycode.AddressDictionaryBean;

import java.util.List;

/**
 * 我要留学 选择目标国家
 */
public class MyAbroadCountryActivity extends BaseActivity<TestModel, TestView, TestPresenter> {

    @BindView(R.id.tv_pre_step)
    TextView tv_pre_step;
    @BindView(R.id.tv_yes)
    TextView tv_yes;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The activity itself, used by the adapter to inflate cells and to read the screen width.
     */
    private MyAbroadCountryActivity mContext;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tv_title;

    private MyAdapter myAdapter;
    /**
     * Set from the school extra and changed in place by cell taps. The adapter and the next-step
     * branch read it directly, so it must be supplied.
     */
    private AbroadStudyBean abroadStudyBean;

    @Override
    public TestPresenter createPresenter() {
        return new TestPresenter();
    }

    @Override
    public TestModel createModel() {
        return new TestImpl();
    }

    /**
     * 设置视图布局：view
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_abroad_country);
        //显示背景音乐播放控制条
        showMusicControl();

    }

    /**
     * 初始化控件：view
     */
    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            abroadStudyBean = (AbroadStudyBean) bundle.getSerializable("school");
        }
        // bind needs the layout set in onCreate to exist already, because every @BindView field is
        // looked up here.
        ButterKnife.bind(this);
        mContext = this;


        // Picking a cell moves the flow forward by itself, so the confirm and next-step buttons
        // are hidden.
        tv_yes.setVisibility(View.GONE);
        tv_next_step.setVisibility(View.GONE);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Three columns, which matches the cell height set in MyHolder.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // With no item animator, the full refresh after each pick redraws without change
        // animations.
        recyclerView.setItemAnimator(null);
    }

    @OnClick({R.id.tv_pre_step, R.id.tv_next_step})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_pre_step:
                finish();
                break;
            case R.id.tv_next_step:
                // Proceeds only when a country code is already set; otherwise a toast asks the
                // user to choose one.
                if (StringUtil.isNotNull(abroadStudyBean.getCountryCode())) {
                    ActivitiesAdd.addActivity(mContext);
                    TransitIntent.getInstance();
                    TransitIntent.intentAbroadSchool(abroadStudyBean);
                } else {
                    ToastUtil.showShort("请选择留学国家");
                }

                break;
        }
    }


    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        /**
         * Null until the server replies; getItemCount returns 0 until then.
         */
        private List<AddressDictionaryBean> addressBeanList;

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyHolder(LayoutInflater.from(mContext).inflate(R.layout.item_abroad_country, parent, false));
        }

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.setData(position);
        }

        /**
         * Replaces the whole list and redraws every cell.
         */
        public void setData(List<AddressDictionaryBean> addressBeanList) {
            this.addressBeanList = addressBeanList;
            notifyDataSetChanged();
        }


        @Override
        public int getItemCount() {
            return addressBeanList != null ? addressBeanList.size() : 0;
        }

        private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private View itemView;

            private ImageView ivCountryFlag;
            private TextView tvCountryName;
            private ImageView imSelect;

            /**
             * The position saved at bind time, which onClick uses to find its item in
             * addressBeanList.
             */
            private int position;

            public MyHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                itemView.setOnClickListener(this);
                // The cast works because the cell is inflated with the parent and attachToRoot
                // false, so it carries the RecyclerView's layout params.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                // Each cell's height is one third of the screen width. On a 1080-pixel-wide screen
                // that is 360 pixels, equal to one column's width when the grid spans the screen.
                layoutParams.height = ScreenUtil.getScreenWidth(mContext) / 3;
                itemView.setLayoutParams(layoutParams);

                ivCountryFlag = itemView.findViewById(R.id.iv_country_flag);
                tvCountryName = itemView.findViewById(R.id.tv_country_name);
                imSelect = itemView.findViewById(R.id.im_select);
            }


            private void setData(int position) {

                this.position = position;
                if (addressBeanList != null) {
                    AddressDictionaryBean addressDictionaryBean = addressBeanList.get(position);
                    tvCountryName.setText(StringUtil.setStrText(addressDictionaryBean.getCountryCnName()));
                    GlideUtil.showHkImage(addressDictionaryBean.getNationalFlag(), ivCountryFlag);
                    // Selection is recomputed from the bean on every bind, so only the item whose
                    // getCodeThree matches the bean's code is highlighted, whatever isSelect held
                    // before.
                    if (addressDictionaryBean.getCodeThree().equals(abroadStudyBean.getCountryCode())) {
                        addressDictionaryBean.isSelect = true;
                    } else {
                        addressDictionaryBean.isSelect = false;
                    }
                    if (addressDictionaryBean.isSelect) {
                        // A selected cell gets text colour #44A8FE and shows the check image; the
                        // others use #19191B and hide it.
                        tvCountryName.setTextColor(Color.parseColor("#44A8FE"));
                        imSelect.setVisibility(View.VISIBLE);
                    } else {
                        tvCountryName.setTextColor(Color.parseColor("#19191B"));
                        imSelect.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onClick(View v) {
                if (v == itemView) {
                    AddressDictionaryBean addressDictionaryBean = addressBeanList.get(position);
                    abroadStudyBean.setCountryCode(StringUtil.setStrText(addressDictionaryBean.getCodeThree()));
                    abroadStudyBean.setCountryName(StringUtil.setStrText(addressDictionaryBean.getCountryCnName()));
                    // Rebinds every cell so the old choice loses its highlight and the new one
                    // gains it, before the flow moves to the school step.
                    notifyDataSetChanged();
                    ActivitiesAdd.addActivity(mContext);
                    TransitIntent.getInstance();
                    TransitIntent.intentAbroadSchool(abroadStudyBean);
                }


            }

        }
    }


    @Override
    public void dealLogicAfterInits() {

        RetrofitUtils.getBaseAppInstance();
        // On success the adapter's list is replaced. onFailed does nothing, so a failed request
        // leaves the grid empty.
        RetrofitUtils.getAbroadCountry().subscribe(new RxSubscriberCallBack<AddressResponse>(null) {
            @Override
            public void onSuccess(AddressResponse addressResponse) {
                List<AddressDictionaryBean> data = addressResponse.getData();
                // The null check covers a reply that arrives before initView has created the
                // adapter.
                if (myAdapter != null) {
                    myAdapter.setData(data);
                }

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
