/*
 * Shows a paged list of member accounts that match a search text, backed by mList and a
 * MyAttAdapter and filled through the presenter's searchHaiKeHao call with the types "ugc,pgc". A
 * search starts in searchContent. Pull-to-refresh, the sort popup and a login event all set
 * currPage back to 1 and call searchData, while load-more raises currPage before calling it.
 * Results come back through setData, which replaces the list on page 1 and appends on later pages.
 * The fragment is registered on EventBus from initView until onDestroyView, so login and follow
 * events can update the list while the view exists.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.dialog.SearchTypePopup;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.home.model.SearchHaikeHaoModel;
import com.brameria.haiwainet.ui.home.modelimpl.SearchHaikeHaoImpl;
import com.brameria.haiwainet.ui.home.presenter.SearchHaikeHaoPresenter;
import com.brameria.haiwainet.ui.home.view.SearchHaikeHaoView;
import com.brameria.haiwainet.ui.login.bean.UserBean;
import com.brameria.haiwainet.ui.mine.adapter.MyAttAdapter;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchMembersFragment extends SearchBaseFragment<SearchHaikeHaoModel, SearchHaikeHaoView, SearchHaikeHaoPresenter>
        implements SearchHaikeHaoView, View.OnClickListener, OnRefreshLoadmoreListener {
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.iv_arrow_top)
    ImageView ivArrowTop;
    @BindView(R.id.iv_arrow_bottom)
    ImageView ivArrowBottom;
    @BindView(R.id.lv_content)
    ListView lvContent;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    @BindView(R.id.smartrefresh_layout)
    CustomSmartRefreshLayout smartrefreshLayout;

    /**
     * Created once in initData and shared with the adapter, so every change must be followed by
     * notifyDataSetChanged. The list is typed as Object, but onMessage only updates
     * SearchHaikeHaoBean entries in it.
     */
    private List<Object> mList;
    private MyAttAdapter adapter;
    private ContentServiceBusiness business;

    /**
     * Pages are numbered from 1, and setData treats page 1 as "replace the list".
     */
    private int currPage = 1;
    private SearchTypePopup searchTypePop;
    /**
     * In this class orderBy only decides the label setData writes. "1" gives "最新发布" and any other
     * value gives "离我最近"; it is not passed to the presenter.
     */
    private String orderBy = "1";

    public static SearchMembersFragment getInstance(Bundle args) {
        // When args is null the fragment gets no arguments bundle at all.
        SearchMembersFragment fragment = new SearchMembersFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        dealLogicAfterInits();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        setLazyLoad(false);
        mView = inflater.inflate(R.layout.fra_home_search_user, container, false);
        return mView;
    }

    @Override
    public SearchHaikeHaoPresenter createPresenter() {
        return new SearchHaikeHaoPresenter();
    }

    @Override
    public SearchHaikeHaoImpl createModel() {
        return new SearchHaikeHaoImpl();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // This register is paired with the unregister in onDestroyView, so each created view
        // registers exactly once.
        EventBus.getDefault().register(this);
        llType.setOnClickListener(this);
        ivArrowTop.setVisibility(View.VISIBLE);
        ivArrowBottom.setVisibility(View.GONE);
        smartrefreshLayout.setEnableLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadmoreListener(this);
        // initData creates mList and the adapter, and onMessage and setData use both of them, so
        // they depend on initView having run.
        initData();
    }

    @Override
    public void dealLogicAfterInits() {
        super.dealLogicAfterInits();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // LOGIN_SUCC_ reruns the current search from page 1, so setData replaces the list rather
            // than appending to it.
            if (messageEvent.getCode() == MessageEvent.LOGIN_SUCC_) {
                currPage = 1;
                searchData();
            } else if (messageEvent.getCode() == MessageEvent.GUANZHU_SUCC) {
                try {
                    // For GUANZHU_SUCC, only a UserBean payload is handled. Every row matching that
                    // user gets the new follow state in place, then one notify redraws the list.
                    if (messageEvent.getObject() instanceof UserBean) {
                        UserBean userBean = (UserBean) messageEvent.getObject();
                        for (Object o : mList) {
                            if (o instanceof SearchHaikeHaoBean) {
                                SearchHaikeHaoBean memberBean = (SearchHaikeHaoBean) o;
                                if (StringUtil.isSame(userBean, memberBean)) {
                                    // param3 is turned into a string by concatenation; for example
                                    // a param3 of 1 is stored as "1".
                                    memberBean.setFollowType(messageEvent.getParam3() + "");
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void initData() {
        business = new ContentServiceBusiness(activity, getMvpView());
        mList = new ArrayList<>();
        adapter = new MyAttAdapter(mList, business, activity, "话题");
        lvContent.setAdapter(adapter);
        adapter.setClickBack(false);
    }

    public void clearContent() {
        llType.setVisibility(View.GONE);
        lvContent.setVisibility(View.GONE);
        // 0 is View.VISIBLE, the opposite of the View.GONE that setData passes, so clearing the
        // results shows the base class's scroll view again.
        scrollViewIsVisibile(0);
        isHistory = isRecommend = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_type:
                showSearchTypePop();
                break;
        }
    }


    private void showSearchTypePop() {
        // The popup is built the first time it is needed and reused after that. Its callback
        // writes to this fragment's fields.
        if (null == searchTypePop) {
            searchTypePop = new SearchTypePopup(mActivity, new SearchTypePopup.SelectCallBack() {
                @Override
                public void onSelected(String orderBy) {
                    currPage = 1;
                    SearchMembersFragment.this.orderBy = orderBy;
                    searchData();
                }

                @Override
                public void dismiss() {
                    ivArrowTop.setVisibility(View.VISIBLE);
                    ivArrowBottom.setVisibility(View.GONE);
                }
            }, llType);
        }
        // While the popup is open the downward arrow is shown. The popup's dismiss callback swaps
        // the arrows back.
        ivArrowTop.setVisibility(View.GONE);
        ivArrowBottom.setVisibility(View.VISIBLE);
        searchTypePop.showAsDropDown(llType);
    }

    private String searchText;
    /**
     * These are boxed Booleans, but searchContent and clearContent only ever assign primitive
     * values to them, so they are never null.
     */
    private Boolean isRecommend = false, isHistory = false;

    public void searchContent(String text, boolean isHistory, boolean isRecommend) {
        this.searchText = text;
        currPage = 1;
        this.isHistory = isHistory;
        this.isRecommend = isRecommend;
        searchData();
    }


    public void searchData() {
        // If searchText is empty or null, or the presenter is null, no request is made and setData
        // is not called. The search text is added to history before each request, including
        // load-more pages.
        if (!TextUtils.isEmpty(searchText)) {
            if(null!=getPresenter()) {
                searchHistory(searchText);
                getPresenter().searchHaiKeHao("ugc,pgc", searchText, currPage);
            }
        }
    }

    @Override
    public void setData(List<SearchHaikeHaoBean> dataList) {
        llType.setVisibility(View.GONE);
        stop();
        // A full page is taken to be 10 rows. For example, 10 rows leave load-more open, while 7
        // rows or a null list mark that there is no more data.
        if (null != dataList && dataList.size() >= 10) {
            smartrefreshLayout.setNoMoreData(false);
        }else{
            smartrefreshLayout.setNoMoreData(true);
        }
        // When currPage is above 1 the new rows are appended to the rows already loaded.
        if (currPage == 1)
            mList.clear();
        if (null != dataList && dataList.size() != 0) {
            mList.addAll(dataList);
        }
        if (null != mList && mList.size() > 0) {
            tvNoData.setVisibility(View.GONE);
            lvContent.setVisibility(View.VISIBLE);
            adapter.setSearchText(searchText);
        } else {
            tvNoData.setVisibility(View.VISIBLE);
            lvContent.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        scrollViewIsVisibile(View.GONE);
        // The popup is still showing only when this result came from a sort choice, so only then
        // is the label updated and the popup closed.
        if (null != searchTypePop && searchTypePop.isShowing()) {
            if ("1".equals(orderBy)) {
                tvType.setText("最新发布");
            } else {
                tvType.setText("离我最近");
            }
            searchTypePop.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setNewUninterested() {

    }

    @Override
    public void stopRefresh() {
        stop();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // The page number goes up before the request, so setData sees a currPage above 1 and
        // appends the new rows.
        currPage++;
        searchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        currPage = 1;
        // This re-opens load-more in case an earlier short page turned it off through
        // setNoMoreData.
        smartrefreshLayout.setEnableLoadMore(true);
        searchData();
    }

    public void stop() {
        smartrefreshLayout.finishRefresh();
        // SmartRefreshLayout's finishLoadMore takes a delay in milliseconds, so the footer closes
        // after 10 ms.
        smartrefreshLayout.finishLoadMore(10);
    }
}
