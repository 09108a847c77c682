/*
 * Lists the newspaper pages as a directory, using one adapter shared by two ListViews and showing
 * only the one that matches the edition flag passed to setData. Scroll listeners on both lists
 * store the first visible row in currentItem. setData(int) jumps both lists to a row, and
 * getPostUrl returns the poster URL of the LayoutBean at currentItem. Tapping an item opens the
 * news details screen with that item's content code. dealLogicAfterInits creates the adapter and
 * list that setData then uses, so it has to run first.
 */
package com.brameria.haiwainet.ui.home.fragment.newspapers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.ui.home.adapter.NewspapersContentAdapter;
import com.brameria.haiwainet.ui.home.adapter.NewspapersTitleAdapter;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutItemBean;
import com.brameria.haiwainet.ui.home.model.NewspapersModel;
import com.brameria.haiwainet.ui.home.modelimpl.NewspapersImpl;
import com.brameria.haiwainet.ui.home.presenter.NewspapersPresenter;
import com.brameria.haiwainet.ui.home.view.NewspapersView;
import com.brameria.haiwainet.ui.utils.TransitIntent;

import java.util.ArrayList;
import java.util.List;

public class NewspapersListViewFragment extends BaseFragment<NewspapersModel, NewspapersView, NewspapersPresenter>
        implements NewspapersView, ExpandableListView.OnChildClickListener {

    private ListView lvContent; // 展示海内数据
    private ListView lvHaiwai; // 展示海外数据
    private NewspapersTitleAdapter mAdaper; // 适配器
    private boolean isHw = true; // false :海内 true: 海外
    private List<LayoutBean> mLayoutList;
    private int currentItem = 0; // 当前位置图片索引


    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.newspaper_directory, container, false);
        return mView;
    }

    @Override
    public void initView(View mView) {
        lvContent = mView.findViewById(R.id.lv_content);
        lvHaiwai = mView.findViewById(R.id.lv_haiwai);
    }

    @Override
    public void dealLogicAfterInits() {
        // Starts with an empty list so getPostUrl returns null before any data arrives.
        mLayoutList = new ArrayList<>();
        mAdaper = new NewspapersTitleAdapter(mActivity);
        lvContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Whichever list scrolls sets currentItem; the hidden list is GONE, so only the
                // visible one is normally scrolled by the user.
                currentItem = firstVisibleItem;
            }
        });

        lvHaiwai.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int state) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                currentItem = firstVisibleItem;
            }
        });

        mAdaper.setOnItemClickListener(new NewspapersContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LayoutItemBean layoutItemBean) {
                // The tapped item's content code is sent under the "id" key to the details screen.
                Bundle bundle = new Bundle();
                bundle.putString("id", layoutItemBean.getContentCode());
                TransitIntent.intentNewsDetailsActivity(bundle);
            }
        });
    }

    @Override
    public NewspapersPresenter createPresenter() {
        return new NewspapersPresenter();
    }

    @Override
    public NewspapersModel createModel() {
        return new NewspapersImpl();
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks unhandled by this fragment.
        return false;
    }

    @Override
    public void setLayoutData(List<LayoutBean> layoutBeanList) {
    }


    public void setData(ArrayList<LayoutBean> list, boolean isHw) {
        this.isHw = isHw;
        // New data resets the position to the top, so getPostUrl reads the first page until the
        // user scrolls.
        currentItem = 0;
        this.mLayoutList = list;
        if (!isHw) {
            lvHaiwai.setVisibility(View.GONE);
            lvContent.setVisibility(View.VISIBLE);
        } else {
            lvHaiwai.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.GONE);
        }
        // Both lists get the same adapter instance, so switching edition changes only which list
        // is visible, not the data.
        mAdaper.setItemList(list);
        lvContent.setAdapter(mAdaper);
        lvHaiwai.setAdapter(mAdaper);
        // setAdapter has already made both lists read the adapter; the notify call only runs for a
        // non-empty list.
        if (list != null && list.size() > 0) {
            mAdaper.notifyDataSetChanged();
        }
    }

    public void setData(int position) {
        // Ignored until data exists; position is not range-checked here, and a value past the end
        // makes getPostUrl return null.
        if (mLayoutList != null && mLayoutList.size() > 0) {
            lvContent.setSelection(position);
            lvHaiwai.setSelection(position);
            currentItem = position;
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }


    public String getPostUrl() {
        // Returns null when there is no data, when currentItem is past the end, or when the entry
        // is null; for example, with 3 pages and currentItem 3, the size check returns null.
        if (mLayoutList == null || mLayoutList.size() <= currentItem || mLayoutList.get(currentItem) == null) {
            return null;
        }
        return mLayoutList.get(currentItem).getPosterUrl();
    }
}
