/*
 * Shows a three-column grid of schools for the country code held by the AbroadStudyBean passed in
 * the "school" extra, and lets the user pick one and confirm it. initView reads the bean and
 * builds the grid, then dealLogicAfterInits fetches the school list and hands it to the adapter.
 * Tapping a cell writes that school's id and name into the bean and rebinds every cell; each cell
 * marks itself selected by comparing its id with the bean's school code. The bean is the one piece
 * of state shared by the activity and its adapter, and dealLogicAfterInits reads it, so the extra
 * must be present. Confirming posts the bean on EventBus and closes the activities registered with
 * ActivitiesAdd.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.svideo.editor.util.ActivitiesAdd;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.network.BaseDataResponse;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.login.bean.AbroadStudyBean;
import com.brameria.haiwainet.ui.main.model.TestModel;
import com.brameria.haiwainet.ui.main.modelimpl.TestImpl;
import com.brameria.haiwainet.ui.main.presenter.TestPresenter;
import com.brameria.haiwainet.ui.main.view.TestView;
import com.brameria.haiwainet.ui.mine.bean.SchoolBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyAbroadSchoolActivity extends BaseActivity<TestModel, TestView, TestPresenter> {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_next_step)
    TextView tv_next_step;
    @BindView(R.id.tv_pre_step)
    TextView tv_pre_step;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_yes)
    TextView tv_yes;


    private MyAdapter myAdapter;
    /**
     * Holds this activity so the adapter and holders can inflate rows and read the screen width.
     */
    private MyAbroadSchoolActivity mContext;
    /**
     * Holds the selection state: holders read its school code to choose the highlighted cell, and
     * holder clicks write the chosen school into it.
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


    @Override
    public void onCreate() {
        // The layout also has a next-step button, which initView hides while showing tv_yes, so
        // this screen ends with a confirm rather than another step.
        setContentView(R.layout.activity_abroad_country);
        showMusicControl();
    }


    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If the intent has no extras, the bean stays null.
            abroadStudyBean = (AbroadStudyBean) bundle.getSerializable("school");
        }
        tv_title.setText("留学学校");
        mContext = this;
        tv_next_step.setVisibility(View.GONE);
        tv_yes.setVisibility(View.VISIBLE);
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Three columns; each holder sets its cell height to a third of the screen width, so cells
        // come out about square.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        myAdapter = new MyAdapter();
        recyclerView.setAdapter(myAdapter);
        // Without an item animator, the full rebind after each tap redraws the cells with no
        // change animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public void dealLogicAfterInits() {
        // The school list is requested for the bean's country code. On failure nothing is done, so
        // the grid stays empty, or keeps its earlier list if it had one.
        RetrofitUtils.getBaseAppInstance().getSchool(abroadStudyBean.getCountryCode()).subscribe(new RxSubscriberCallBack<BaseDataResponse<List<SchoolBean>>>(null) {
            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onSuccess(BaseDataResponse<List<SchoolBean>> schoolResponse) {
                // The data may be null, and the adapter then reports zero items.
                List<SchoolBean> schoolList = schoolResponse.getData();
                if (myAdapter != null) {
                    myAdapter.setData(schoolList);
                }

            }
        });

    }


    @OnClick({
            R.id.tv_yes,
            R.id.tv_pre_step
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pre_step:
                finish();
                break;
            case R.id.tv_yes:
                // Confirm only goes ahead once a cell tap has stored a school code that
                // StringUtil.isNotNull accepts. Otherwise a toast asks the user to choose a
                // school.
                if (StringUtil.isNotNull(abroadStudyBean.getSchoolCode())) {
                    // Posts the updated bean with event code 1000002 to EventBus subscribers. It
                    // then closes every activity registered through ActivitiesAdd.addActivity,
                    // which includes MyAbroadStudyActivity because it registers itself before
                    // moving on, and finally closes this one.
                    EventBus.getDefault().post(new MessageEvent<AbroadStudyBean>(1000002, abroadStudyBean));
                    ActivitiesAdd.finishAllActivity();
                    finish();
                } else {
                    ToastUtil.showShort("请选择留学学校");
                }


                break;
            default:
                break;
        }
    }


    /**
     * Its list is null until setData is called, so it starts with no items.
     */
    private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyHolder> {

        private List<SchoolBean> schoolList;


        @NonNull
        @Override
        public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_abroad_school, parent, false);
            return new MyHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull MyHolder holder, int position) {
            holder.setData(position);
        }

        /**
         * Keeps the given list reference and rebinds everything. A second response replaces the
         * first.
         */
        public void setData(List<SchoolBean> schoolList) {
            this.schoolList = schoolList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (schoolList != null) {
                return schoolList.size();
            } else {
                return 0;
            }

        }

        /**
         * Remembers the position of its last bind, so a click acts on the school it is currently
         * showing.
         */
        private class MyHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private View itemView;
            private int position;
            private ImageView ivCountryFlag;
            private TextView tvCountryName;
            private ImageView imSelect;

            public MyHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                itemView.setOnClickListener(this);
                // Because the view was inflated with the RecyclerView as parent, it already has
                // RecyclerView layout params, so the cast holds. For example, on a 1080 px wide
                // screen each cell is 360 px tall.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                layoutParams.height = ScreenUtil.getScreenWidth(mContext) / 3;
                itemView.setLayoutParams(layoutParams);
                ivCountryFlag = itemView.findViewById(R.id.iv_country_flag);
                tvCountryName = itemView.findViewById(R.id.tv_country_name);
                imSelect = itemView.findViewById(R.id.im_select);
            }

            private void setData(int position) {
                this.position = position;
                if (schoolList != null) {
                    SchoolBean schoolBean = schoolList.get(position);
                    tvCountryName.setText((StringUtil.setStrText(schoolBean.getCircleName())));
                    GlideUtil.showHkImage(schoolBean.getCover(), ivCountryFlag);
                    // The selection is worked out again on every bind from the bean's school code,
                    // so only cells whose id equals that code are highlighted. This comparison
                    // needs each school id to be non-null.
                    if (schoolBean.getId().equals(abroadStudyBean.getSchoolCode())) {
                        schoolBean.isSelect = true;
                    } else {
                        schoolBean.isSelect = false;
                    }

                    if (schoolBean.isSelect) {
                        // A selected cell gets blue text and a visible check image; every other
                        // cell gets dark text with the image hidden.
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
                // The listener is registered only on itemView, so this check matches every click
                // on the cell.
                if (v == itemView) {
                    SchoolBean schoolBean = schoolList.get(position);
                    // The name is stored along with the code, so the bean posted on confirm
                    // carries both.
                    abroadStudyBean.setSchoolCode(StringUtil.setStrText(schoolBean.getId()));
                    abroadStudyBean.setSchoolName(StringUtil.setStrText(schoolBean.getCircleName()));

                    // Rebinding every cell clears the highlight from the old choice and moves it
                    // to the new one.
                    notifyDataSetChanged();
                }
            }

        }
    }


}
