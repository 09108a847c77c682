/*
 * Lists the user's browsing history in a paged RecyclerView, with an edit mode that deletes chosen
 * entries or clears all of them. autoRefresh triggers onRefresh, which requests a page of 10, and
 * the presenter returns it to getMyHistoryDataSucc and setData. In edit mode, ticked rows collect
 * in deleteList. Delete copies them into deleteLocalList and sends their historyIds joined by
 * commas, while clean copies every row and sends null. When the presenter reports success,
 * deleteMyHistoryDataSucc drops the snapshot's entries from the list.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.brameria.haiwainet.ui.mine.model.MyHistoryModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MyHistoryimpl;
import com.brameria.haiwainet.ui.mine.presenter.MyHistoryPresenter;
import com.brameria.haiwainet.ui.mine.view.MyHistoryView;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description : 我的--历史记录
 */

public class MyHistoryActivity extends BaseActivity<MyHistoryModel, MyHistoryView, MyHistoryPresenter> implements MyHistoryView, OnRefreshLoadMoreListener {
    /**
     * iv_back resolves against the imported R class, while the other ids name the app package's R
     * explicitly.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.brameria.haiwainet.R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(com.brameria.haiwainet.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(com.brameria.haiwainet.R.id.smart_refresh_layout)
    CustomSmartRefreshLayout smartRefreshLayout;
    @BindView(com.brameria.haiwainet.R.id.title_name)
    TextView titleName;
    @BindView(com.brameria.haiwainet.R.id.tv_edit)
    TextView tvEdit;
    @BindView(com.brameria.haiwainet.R.id.tv_delete)
    TextView tvDelete;
    @BindView(com.brameria.haiwainet.R.id.tv_no)
    TextView tv_no;
    /**
     * Adapter over list, created in initView; it renders the checkboxes and reports ticks back
     * through its checked listener.
     */
    private NewsInfoAdapter adapter;
    private int pageNo = 1;
    private boolean isEdit;
    /**
     * Same instance the adapter reads, so it is only mutated in place and followed by
     * notifyDataSetChanged.
     */
    private List<BaseSearchBean>list =new ArrayList<>();
    /**
     * Entries ticked in edit mode; removal relies on equals, and the list is cleared only after a
     * successful delete.
     */
    private List<BaseSearchBean>deleteList =new ArrayList<>();
    /**
     * Snapshot of what a pending delete covers, read again in deleteMyHistoryDataSucc to remove
     * those entries locally.
     */
    private List<BaseSearchBean>deleteLocalList =new ArrayList<>();
    @Override
    public MyHistoryPresenter createPresenter() {
        return new MyHistoryPresenter();
    }

    @Override
    public MyHistoryModel createModel() {
        return new MyHistoryimpl();
    }

    @Override
    public void onCreate() {
        setContentView(com.brameria.haiwainet.R.layout.activity_my_history);
        // Binding right after setContentView lets initView use the injected views.
        ButterKnife.bind(this);
        showMusicControl();
    }

    @Override
    public void initView() {
        StringUtil.setTypeFaceBold(titleName,MyHistoryActivity.this);
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter =new NewsInfoAdapter(this,list,this);
        // The reported position indexes list directly. The delete label shows the selection size;
        // for example, ticking three rows gives a count of 3, and unticking all restores the plain
        // label.
        adapter.setOnCheckedListener((isChecked, position) -> {
            BaseSearchBean searchBean =list.get(position);
            if (isChecked){
                deleteList.add(searchBean);
            }else {
                deleteList.remove(searchBean);
            }
            if(deleteList.size()>0) {
                tvDelete.setTextColor(Color.parseColor("#44A8FE"));
                tvDelete.setText("删除（"+deleteList.size()+"）");
            }else {
                tvDelete.setTextColor(Color.parseColor("#A0A3AF"));
                tvDelete.setText("删除");
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.showTopAndBottom(true,false);
    }

    @Override
    public void dealLogicAfterInits() {
        // autoRefresh calls onRefresh, which resets pageNo to 1 and requests the first page.
        smartRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.iv_back, com.brameria.haiwainet.R.id.tv_clean, com.brameria.haiwainet.R.id.tv_edit, com.brameria.haiwainet.R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case com.brameria.haiwainet.R.id.tv_clean:
                // Clear-all snapshots every loaded row, so a successful reply empties the visible
                // list.
                deleteLocalList.clear();
                deleteLocalList.addAll(list);
                setDelete(true);
                break;
            case com.brameria.haiwainet.R.id.tv_delete:
                deleteLocalList.clear();
                deleteLocalList.addAll(deleteList);
                setDelete(false);
                break;
            case com.brameria.haiwainet.R.id.tv_edit:
                // isEdit flips after the UI change, so each tap alternates between showing
                // checkboxes with the bottom bar and hiding both.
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
             default:
                 break;
        }
    }

    private void setDelete(boolean isCleardata){
        //传空值为一键清空
        if(isCleardata){
            getPresenter().deleteMyHistoryData(null);
        }else {
            //需调取删除接口
            if(deleteLocalList.size()>0) {
                StringBuffer ids =new StringBuffer("");
                // Joins historyIds with commas and no trailing separator; for example, ids 11 and
                // 12 give "11,12".
                for (int i = 0; i < deleteLocalList.size(); i++) {
                    ids.append(StringUtil.setStrText(deleteLocalList.get(i).getHistoryId()));
                    if(i!=deleteLocalList.size()-1)
                        ids.append(",");
                }
                deleteSuccess(ids);
            }
        }
    }

    private void request(){
        // Page size 10 here matches the size check in setData that decides whether more pages
        // exist.
        getPresenter().getMyHistoryData(pageNo,10,"CT001,CT002,CT007,CT003,CT008,CT005");
    }
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageNo++;
        request();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNo = 1;
        request();
    }
    private void setData(List<BaseSearchBean> moreData){
        // Loading indicators are stopped before the rows change, whether the reply came from a
        // refresh or a load-more.
        stop();
        if (pageNo == 1) {
            list.clear();
        }
        if (null != moreData && moreData.size() > 0) {
            // A page under 10 items disables load-more; a null or empty page leaves it as it was.
            if (moreData.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        if (null != moreData) {
            list.addAll(moreData);
        }
        adapter.notifyDataSetChanged();
        setNoVisible();
    }

    private void stop(){
        // Only the gesture actually running is finished; the footer closes after a 10 ms delay.
        if(smartRefreshLayout.isLoading()){
            smartRefreshLayout.finishLoadMore(10);
        }
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void getMyHistoryDataSucc(List<BaseSearchBean> baseSearchBeanList) {
        setData(baseSearchBeanList);
    }

    @Override
    public void deleteMyHistoryDataSucc() {
        List<Integer> deleteIds =new ArrayList<>();
        // Matching uses getId converted through setIntText, while the request sent getHistoryId
        // values.
        for (int i = 0; i < deleteLocalList.size(); i++) {
            deleteIds.add(Integer.valueOf(StringUtil.setIntText(deleteLocalList.get(i).getId())));
        }
        // The iterator's remove allows deleting while walking the list without a
        // ConcurrentModificationException.
        Iterator<BaseSearchBean> it = list.iterator();
        while (it.hasNext()) {
            BaseSearchBean baseSearchBean = it.next();
            if(deleteIds.contains(StringUtil.setIntText(baseSearchBean.getId()))) {
                it.remove();
            }
        }
        tvDelete.setTextColor(Color.parseColor("#A0A3AF"));
        tvDelete.setText("删除");
        adapter.notifyDataSetChanged();
        // Both selections reset so the next delete starts empty and the label matches.
        deleteList.clear();
        deleteLocalList.clear();
        setNoVisible();
    }

    public void deleteSuccess(StringBuffer stringBuffer){
        getPresenter().deleteMyHistoryData(stringBuffer.toString());
    }
    private void setNoVisible(){
        // The empty-state text replaces the list whenever no rows remain, including after
        // clear-all.
        if (null != list && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
        }
    }
}
