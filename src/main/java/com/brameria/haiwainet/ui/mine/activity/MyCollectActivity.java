/*
 * Shows the user's collected items as a paged list with pull-to-refresh and load-more. The user
 * can remove items in an edit mode, either the checked ones or everything loaded. Refresh and
 * load-more set pageNo and ask the presenter for that page, and the presenter returns results
 * through collectSucc, which rebuilds or extends list. In edit mode the adapter reports checks,
 * which are collected in deleteList. Deleting copies the chosen items into deleteLocalList, sends
 * their ids as one comma-joined string, and on deleteSuccess drops the matching items from list
 * without reloading.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aliyun.svideo.record.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
import com.brameria.haiwainet.ui.mine.model.CollectionModel;
import com.brameria.haiwainet.ui.mine.modelimpl.CollectionImpl;
import com.brameria.haiwainet.ui.mine.presenter.CollectionPresenter;
import com.brameria.haiwainet.ui.mine.view.CollectionView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyCollectActivity extends BaseActivity<CollectionModel, CollectionView, CollectionPresenter> implements CollectionView, OnRefreshLoadMoreListener {
    /**
     * The page number starts at 1; refresh resets it to 1 and load-more adds one.
     */
    private int pageNo = 1;
    @BindView(com.brameria.haiwainet.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.brameria.haiwainet.R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    private boolean isEdit;
    /**
     * The activity changes this list and then calls adapter.notifyDataSetChanged. Checkbox
     * callbacks index into it by position.
     */
    private List<BaseSearchBean> list = new ArrayList<>();
    private NewsInfoAdapter adapter;
    @BindView(com.brameria.haiwainet.R.id.tv_edit)
    TextView tvEdit;
    @BindView(com.brameria.haiwainet.R.id.tv_delete)
    TextView tvDelete;
    @BindView(com.brameria.haiwainet.R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(com.brameria.haiwainet.R.id.title_name)
    TextView titleName;
    /**
     * iv_back is resolved through the imported R class of the record module, while the other views
     * use the app's own R.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    /**
     * deleteList collects the items checked in edit mode. deleteLocalList keeps the items of the
     * delete request now running, so deleteSuccess knows which ones to remove.
     */
    private List<BaseSearchBean> deleteList = new ArrayList<>();
    private List<BaseSearchBean> deleteLocalList = new ArrayList<>();
    @BindView(com.brameria.haiwainet.R.id.tv_no)
    TextView tv_no;


    @Override
    public CollectionPresenter createPresenter() {
        return new CollectionPresenter();
    }

    @Override
    public CollectionModel createModel() {
        return new CollectionImpl();
    }

    @Override
    public void onCreate() {
        setContentView(com.brameria.haiwainet.R.layout.activity_my_history);
        // Binds the @BindView fields to the views in the layout just set, so it must come after
        // setContentView.
        ButterKnife.bind(this);
        showMusicControl();
    }

    @Override
    public void initView() {
        StringUtil.setTypeFaceBold(titleName, this);
        titleName.setText("我的收藏");
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewsInfoAdapter(this, list, this);
        // Adds the item on check and removes it on uncheck, then updates the label. For example,
        // three checked items give a blue "删除（3）", and none gives the grey plain label.
        adapter.setOnCheckedListener((isCheck, position) -> {
            BaseSearchBean baseSearchBean = list.get(position);
            if (isCheck) {
                deleteList.add(baseSearchBean);
            } else {
                deleteList.remove(baseSearchBean);
            }

            if (deleteList.size() > 0) {
                tvDelete.setTextColor(Color.parseColor("#44A8FE"));
                tvDelete.setText("删除（" + deleteList.size() + "）");
            } else {
                tvDelete.setTextColor(Color.parseColor("#A0A3AF"));
                tvDelete.setText("删除");
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.showTopAndBottom(true, false);
    }

    @Override
    public void dealLogicAfterInits() {
        // Starts a refresh through the layout, which calls onRefresh and loads page 1.
        smartRefreshLayout.autoRefresh();
    }


    @OnClick({R.id.iv_back, com.brameria.haiwainet.R.id.tv_clean, com.brameria.haiwainet.R.id.tv_delete, com.brameria.haiwainet.R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Deletes only the items loaded so far, not pages that have not been fetched.
            case com.brameria.haiwainet.R.id.tv_clean:
                deleteLocalList.clear();
                deleteLocalList.addAll(list);
                setDelete();
                break;
            case com.brameria.haiwainet.R.id.tv_delete:
                deleteLocalList.clear();
                deleteLocalList.addAll(deleteList);
                setDelete();
                break;
            case com.brameria.haiwainet.R.id.tv_edit:
                // Switches the checkboxes and bottom bar on or off. deleteList and the delete
                // label are left as they are when edit mode ends.
                if (isEdit) {
                    adapter.setShowCheckBox(false);
                    tvEdit.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                } else {
                    adapter.setShowCheckBox(true);
                    tvEdit.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                }
                isEdit = !isEdit;
                adapter.notifyDataSetChanged();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * With nothing to delete, no request is made. Ids are joined with commas; for example, ids 12,
     * 7 and 30 become "12,7,30".
     */
    private void setDelete() {
        if (deleteLocalList.size() > 0) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < deleteLocalList.size(); i++) {
                String ids = StringUtil.setStrText(deleteLocalList.get(i).getId());
                stringBuffer.append(ids);
                if (i != deleteLocalList.size() - 1) {
                    stringBuffer.append(",");
                }
            }
            getPresenter().deleteCollections(stringBuffer.toString());
        }

    }


    /**
     * Ends whichever indicator is running; load-more is finished after a 10 ms delay.
     */
    private void stop() {
        if (smartRefreshLayout.isLoading()) {
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    private void request() {
        getPresenter().getData(pageNo);
    }

    @Override
    public void setNewUninterested() {

    }

    @Override
    public void collectSucc(List<BaseSearchBean> collectList) {
        stop();
        // A first-page result replaces the list; later pages are appended.
        if (pageNo == 1) {
            list.clear();
        }
        List<BaseSearchBean> newsList = new ArrayList<>();
        //去掉id为空的数据
        if (collectList != null && collectList.size() > 0) {
            for (BaseSearchBean baseSearchBean : collectList) {
                if (baseSearchBean != null && baseSearchBean.getId() != null) {
                    newsList.add(baseSearchBean);
                }
            }

            // Load-more stays enabled only when the raw page had at least 10 items, counted before
            // items without an id are dropped. For example, 10 returned with one null id adds 9
            // items and keeps load-more on. A null or empty result leaves the load-more setting
            // unchanged.
            if (collectList.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        list.addAll(newsList);
        adapter.notifyDataSetChanged();
        setNoVisible();
    }

    /**
     * Shows the empty-state text in place of the list when nothing is loaded.
     */
    private void setNoVisible() {
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageNo++;
        request();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        request();
    }

    @Override
    public void deleteSuccess() {
        // Turns the deleted items' ids into Integers with setIntText. Each loaded item whose
        // converted id is among them is then removed through the iterator, so the list can be
        // changed while it is being walked.
        List<Integer> deleteLists = new ArrayList<>();
        for (int i = 0; i < deleteLocalList.size(); i++) {
            Integer ids = Integer.valueOf(StringUtil.setIntText(deleteLocalList.get(i).getId()));
            deleteLists.add(ids);
        }
        Iterator<BaseSearchBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            if (deleteLists.contains(StringUtil.setIntText(iterator.next().getId()))) {
                iterator.remove();
            }
        }
        // Resets the label and both pending lists, so the next selection starts empty.
        tvDelete.setTextColor(Color.parseColor("#A0A3AF"));
        tvDelete.setText("删除");
        adapter.notifyDataSetChanged();
        deleteList.clear();
        deleteLocalList.clear();
        setNoVisible();
    }
}
