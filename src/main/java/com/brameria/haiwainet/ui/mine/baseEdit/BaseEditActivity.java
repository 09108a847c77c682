/*
 * Abstract list screen with an edit mode for selecting and deleting rows of `MessageCountBean`.
 * `initView` wires the views and refresh callbacks, then builds the title bar, then the adapter,
 * then asks the subclass for its first page. The title bar's right button switches between
 * browsing and editing. In edit mode, pull actions are off, a bottom bar is shown and every row's
 * checkbox appears. The adapter's selection callback keeps `deleteCount` and `deleteCollections`
 * in step with the checks, and the bottom buttons hand that list to the subclass's `delete` or
 * `deleteAll`.
 */
package com.brameria.haiwainet.ui.mine.baseEdit;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import mvp.cn.common.MvpView;
import mvp.cn.rx.MvpModel;
import mvp.cn.rx.MvpRxPresenter;

/**
 * The three type parameters are passed straight to `BaseActivity`, and the class is its own click
 * listener for the two bottom buttons.
 */
public abstract class BaseEditActivity<M extends MvpModel, V extends MvpView, P extends MvpRxPresenter<M, V>> extends
        BaseActivity<M, V, P> implements View.OnClickListener{

    public TitleBarView mTitleBar;
    public ListView mLvContent;
    public TextView mTvAllSelect;
    public TextView mTvDelete;
    public LinearLayout mLlBottom;
    /**
     * Number of checked rows: the selection callback adds or subtracts one, the all-select button
     * sets it to the size of `mList`, and `reset` sets it back to zero.
     */
    public int deleteCount;
    public boolean allSelect;
    public List<String> idList;
    /**
     * Rows currently checked, in the order they were checked; its size is compared with `mList` to
     * decide the all-selected state.
     */
    public List<MessageCountBean> deleteCollections = new ArrayList<>();
    public CustomSmartRefreshLayout refreshLayout;
    public LinearLayout llNoMessage;
    public String title;
    /**
     * Rows the subclass has loaded; the all-select button copies every entry into
     * `deleteCollections`.
     */
    public List<MessageCountBean> mList = new ArrayList<>();
    /**
     * `initAdapter` calls methods on this right after `createAdapter`, so `createAdapter` must
     * assign it.
     */
    public BaseEditAdapter adapter;

    @Override
    public void onCreate() {
        // The layout must contain every id looked up in `initView`, because each lookup is cast
        // and used without a null check.
        setContentView(R.layout.act_collec);
    }


    @Override
    public void initView() {
        idList = new ArrayList<String>();
        mTitleBar = (TitleBarView) findViewById(R.id.title_bar);
        mLvContent = (ListView) findViewById(R.id.lv_content);
        mTitleBar.setRightTextColor(Color.parseColor("#434448"));
        refreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.srl_content);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                getMoreData();
            }
        });
        mTvAllSelect = (TextView) findViewById(R.id.tv_all_select);
        mTvAllSelect.setOnClickListener(this);
        mTvDelete = (TextView) findViewById(R.id.tv_delete);
        mTvDelete.setOnClickListener(this);
        mLlBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        llNoMessage = (LinearLayout) findViewById(R.id.no_message);

        // The adapter exists before the first `getData` call and before the title-bar button can
        // touch it.
        initTitlebar();
        initAdapter();
        getData();
    }

    private void initAdapter() {
        createAdapter();
        mLvContent.setAdapter(adapter);

        adapter.setEditSelectCallBack(new BaseEditAdapter.EditSelectCallBack() {
            @Override
            public void setSelected(MessageCountBean bean, boolean isSelect, int i) {
                // Example: with three rows loaded, checking two gives a count of 2 and a label of
                // "删除（2）"; the sizes 2 and 3 differ, so `setSelect(false)` runs.
                if (isSelect) {
                    deleteCount++;
                    deleteCollections.add(bean);
                } else {
                    deleteCount--;
                    deleteCollections.remove(bean);
                }
                mTvDelete.setText("删除（" + deleteCount +"）");
                // Only the counts are compared, so the all-selected state depends on
                // `deleteCollections` holding no duplicates or stale rows.
                if (deleteCollections.size() == mList.size()) {
                    setSelect(true);
                } else {
                    setSelect(false);
                }
            }
        });

    }

    /**
     * Stores the flag that `reset` and the all-select button also write.
     */
    public void setSelect(boolean allSelect) {
        if (allSelect) {
            mTvAllSelect.setText("一键清空");
        } else {
            mTvAllSelect.setText("一键清空");
        }
        this.allSelect = allSelect;
    }

    private void initTitlebar() {
        mTitleBar.setRightListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The current right-hand text decides the mode: "编辑" enters edit mode, and any
                // other text leaves it through `reset`.
                if ("编辑".equals(mTitleBar.getRightText())) {
                    // Refresh and load-more stay off for the whole of edit mode; `reset` turns
                    // them back on.
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.setEnableRefresh(false);
                    mTitleBar.setRightText("取消");
                    mLlBottom.setVisibility(View.VISIBLE);
                    // Rows already on screen get their checkbox shown directly; the adapter flag
                    // and the refresh cover rows bound later. Each row is a `LinearLayout` whose
                    // first child is the checkbox added by `addEditView`.
                    for (int i = 0; i < mLvContent.getChildCount(); i++) {
                        View view = ((LinearLayout) mLvContent.getChildAt(i)).getChildAt(0);
                        if (view instanceof CheckBox) {
                            view.setVisibility(View.VISIBLE);
                        }
                    }
                    adapter.isShowEditView(true);
                    adapter.notifyDataSetChanged();

                } else {
                    reset();
                }
            }
        });
        mTitleBar.setTitleName(getTitleName());
    }

    /**
     * Leaves edit mode and restores the labels, pull actions and bottom bar to their browsing
     * state.
     */
    public void reset() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        mTitleBar.setRightText("编辑");
        mLlBottom.setVisibility(View.GONE);
        mTvDelete.setText("删除");
        mTvAllSelect.setText("一键清空");
        allSelect = false;
        // Visible checkboxes are hidden and unchecked here; clearing the adapter's map keeps
        // rebound rows from showing old checks.
        for (int i = 0; i < mLvContent.getChildCount(); i++) {
            View view = ((LinearLayout) mLvContent.getChildAt(i)).getChildAt(0);
            if (view instanceof CheckBox) {
                view.setVisibility(View.GONE);
                ((CheckBox) view).setChecked(false);
            }
        }
        adapter.setCancelCheck();
        adapter.isShowEditView(false);
        // The count and the selection list are both cleared, so the next edit session starts from
        // zero.
        deleteCount = 0;
        initDeleteCollections();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_select:
                // The adapter marks positions 0 to list size minus one, and the local selection is
                // rebuilt from `mList`. With 5 rows, `deleteCount` becomes 5 before `deleteAll`
                // receives the list.
                adapter.setAllCheck();
                adapter.notifyDataSetChanged();
                deleteCollections.clear();
                for (int i = 0; i < mList.size(); i++) {
                    deleteCollections.add(mList.get(i));
                }
                deleteCount = deleteCollections.size();
                mTvAllSelect.setText("一键清空");
                allSelect = true;
                deleteAll(deleteCollections);
                break;
            case R.id.tv_delete:
                // The subclass receives the live selection list, not a copy.
                delete(deleteCollections);
                break;
        }
    }

    @Override
    public void dealLogicAfterInits() {

    }

    /**
     * Receives the rows checked at the moment the delete button is tapped.
     */
    protected abstract void delete(List<MessageCountBean> deleteCollections);

    /**
     * Receives every loaded row, right after the all-select button marks them all.
     */
    protected abstract void deleteAll(List<MessageCountBean> deleteCollections);

    /**
     * Clears the same list object in place, so any reference already handed to `delete` or
     * `deleteAll` sees it empty too.
     */
    public void initDeleteCollections() {
        deleteCollections.clear();
    }

    /**
     * Called once from `initView` and again on each pull to refresh.
     */
    protected abstract void getData();

    /**
     * Called on each load-more gesture, which is disabled during edit mode.
     */
    protected abstract void getMoreData();

    /**
     * Must assign the `adapter` field; `initAdapter` uses it immediately afterwards.
     */
    public abstract void createAdapter();

    /**
     * Read once, while the title bar is built during `initView`.
     */
    public abstract String getTitleName();
}
