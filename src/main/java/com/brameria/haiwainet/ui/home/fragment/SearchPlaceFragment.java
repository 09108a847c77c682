/*
 * Searches places by keyword within the user's stored city through the Baidu POI search API, keeps
 * a short local history of recent searches, and shows hot words for quick reuse. The host
 * SearchActivity drives it: it calls searchContent to run a query and clearContent to return to
 * the history view. It gets back either the tapped text through setSearchContent or the chosen
 * PoiInfo through toNearBy. One screen holds two views that are toggled: a scroll view with the
 * history and hot-word lists, and the result list. A search shows a progress dialog that the
 * asynchronous poiListener dismisses when results arrive.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.LitePalUtils;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.framework.widget.dialog.ContentDialog;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;
import com.brameria.haiwainet.ui.home.adapter.SearchHistorylAdapter;
import com.brameria.haiwainet.ui.home.adapter.SearchWordAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchHistoryBean;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;
import com.brameria.haiwainet.ui.home.model.SearchPlaceModel;
import com.brameria.haiwainet.ui.home.modelimpl.SearchPlaceImpl;
import com.brameria.haiwainet.ui.home.presenter.SearchPlacePresenter;
import com.brameria.haiwainet.ui.home.view.SearchPlaceView;
import com.brameria.haiwainet.ui.main.adapter.PoiResultAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchPlaceFragment extends BaseFragment<SearchPlaceModel, SearchPlaceView, SearchPlacePresenter> implements SearchPlaceView
        , View.OnClickListener {

    /**
     * Set only when the host is a SearchActivity and null otherwise, which is why the click
     * handlers check it before calling back.
     */
    private SearchActivity activity;
    private boolean isVisible = false;
    private ShowListView lvHistory;
    /**
     * Handed to hAdapter.setItemList and then changed in place, each change followed by
     * notifyDataSetChanged; it holds at most five entries after startSearch, newest first.
     */
    private List<SearchHistoryBean> listHistory;
    private SearchHistorylAdapter hAdapter;
    private LinearLayout llHistory;
    private ShowListView lvWord;
    /**
     * Filled from the wordList argument of setHistoryData and handed to wAdapter in the same way
     * as listHistory.
     */
    private List<SearchWordBean> listWord;
    private SearchWordAdapter wAdapter;
    private LinearLayout llWord;
    private PoiSearch mPoiSearch;

    private PoiResultAdapter adapter;
    private ListView listView;
    private ScrollView scrollView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof SearchActivity) {
            this.activity = (SearchActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        setLazyLoad(false);
        mView = inflater.inflate(R.layout.fra_home_search_place, container, false);
        return mView;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView(View view) {
        lvHistory = (ShowListView) mView.findViewById(R.id.lv_history);
        llHistory = (LinearLayout) mView.findViewById(R.id.ll_history);

        lvWord = (ShowListView) mView.findViewById(R.id.lv_word);
        llWord = (LinearLayout) mView.findViewById(R.id.ll_word);

        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);

        listView = (ListView) view.findViewById(R.id.lv_content);
        adapter = new PoiResultAdapter(activity);
        // Tapping a result passes the PoiInfo at that row to the host under the "info" extra; the
        // intent has no target set here.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiInfo info = (PoiInfo) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("info", info);
                if (activity != null) {
                    activity.toNearBy(intent);
                }
            }
        });

        lvHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final SearchHistoryBean bean = (SearchHistoryBean) parent.getAdapter().getItem(position);
                new ContentDialog(mActivity, getResources().getString(R.string.deletecontent), new ContentDialog.MyCallBack() {
                    @Override
                    public void onCommit() {
                        // Deletes by search text, then reloads the whole list from the cache
                        // instead of removing one row, so the screen matches what is stored; the
                        // history block hides once nothing is left.
                        LitePalUtils.getInstance().deletPlaceHistory(bean.getSearchContent());
                        listHistory.clear();
                        List<SearchHistoryBean> historyList = LitePalUtils.getInstance().getPlaceHistory();
                        listHistory.addAll(historyList);
                        hAdapter.notifyDataSetChanged();

                        if (listHistory.size() == 0) {
                            llHistory.setVisibility(View.GONE);
                        } else {
                            llHistory.setVisibility(View.VISIBLE);
                        }
                    }
                }).show();
                // Returning true consumes the long press, so the normal item click does not also
                // fire and fill the search box.
                return true;
            }
        });

        listView.setAdapter(adapter);
        // Results of searchInCity only arrive through poiListener, so it must be registered before
        // citySearch runs.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(poiListener);

        // Creates the history and hot-word lists, which setHistoryData and startSearch assume
        // already exist.
        initData();
    }

    private void initData() {
        listHistory = new ArrayList<>();
        hAdapter = new SearchHistorylAdapter(mActivity);
        hAdapter.setItemList(listHistory);
        lvHistory.setAdapter(hAdapter);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activity != null) {
                    // A history or hot-word tap only puts the text into the host's search box;
                    // whether a search follows is up to the host.
                    activity.setSearchContent(listHistory.get(position).getSearchContent());
                }
            }
        });

        listWord = new ArrayList<>();
        wAdapter = new SearchWordAdapter(mActivity);
        wAdapter.setItemList(listWord);
        lvWord.setAdapter(wAdapter);
        lvWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (activity != null) {
                    activity.setSearchContent(listWord.get(position).getHotWord());
                }
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        getHistoryData();
    }

    public void getHistoryData() {
        // Requests history and hot words for the stored user id, passing the literal "6" through
        // unchanged.
        getPresenter().searchHistoryData(SharedPrefHelper.getInstance(mActivity).getUserid(), "6");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Mirrors the visibility hint into isVisible each time it changes.
        if (getUserVisibleHint()) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }


    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Loads history and hot words the first time the fragment becomes visible.
        dealLogicAfterInits();
    }

    public void searchContent(String text) {
        startSearch(text);
    }


    public void clearContent() {
        // Switches back from results to the history and hot-word view without clearing the result
        // adapter.
        listView.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }


    public void startSearch(String address) {
        // Empty or null text only shows a toast; nothing is saved and no search starts.
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showShort(getResources().getString(R.string.enter_search));
        } else {
            // Drops every existing entry equal to the new text; the i-- rechecks the index that
            // the next entry shifted into, so adjacent duplicates are all removed.
            for (int i = 0; i < listHistory.size(); i++) {
                if (listHistory.get(i).getSearchContent().equals(address)) {
                    listHistory.remove(i);
                    i--;
                }
            }

            SearchHistoryBean history = new SearchHistoryBean();
            history.setSearchContent(address);
            // Newest goes first, and one entry past five is dropped: with [a,b,c,d,e], searching f
            // gives [f,a,b,c,d,e] and index 5 (e) is removed, while searching c gives [c,a,b,d,e]
            // with nothing removed.
            listHistory.add(0, history);
            if (listHistory != null && listHistory.size() > 5) {
                listHistory.remove(5);
            }
            hAdapter.notifyDataSetChanged();

            // Only the new entry is written to the cache; the five-entry cap applies to the
            // in-memory list.
            LitePalUtils.getInstance().savePlaceHistory(history);

            showProgressDialog();
            // The city comes from shared preferences; the dialog shown above is closed in
            // poiListener.
            citySearch(SharedPrefHelper.getInstance(activity).getCity(), address);
        }
    }


    OnGetPoiSearchResultListener poiListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult result) {
            //获取POI检索结果
            dismissProgressDialog();
            // Counts as found only when a result exists, its error is not RESULT_NOT_FOUND, and it
            // holds at least one POI.
            if (result != null && result.error != SearchResult.ERRORNO.RESULT_NOT_FOUND && result.getAllPoi() != null && result.getAllPoi().size() != 0) {
                adapter.setItemList(result.getAllPoi());
                listView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            } else {
                showToast("未找到结果");
                // Old results are cleared and the list stays shown empty, so the user sees no
                // matches instead of stale ones or the history view.
                if (adapter != null && adapter.getItemList() != null && adapter.getItemList().size() > 0) {
                    adapter.getItemList().clear();
                    adapter.notifyDataSetChanged();
                }
                listView.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.GONE);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
            //获取Place详情页检索结果
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };


    private void citySearch(String city, String worlds) {
        PoiCitySearchOption citySearchOption = new PoiCitySearchOption();
        citySearchOption.city(city);
        citySearchOption.keyword(worlds);
        // Asks for up to 50 POIs in one page; no further pages are requested.
        citySearchOption.pageCapacity(50);
        mPoiSearch.searchInCity(citySearchOption);
    }

    @Override
    public SearchPlaceModel createModel() {
        return new SearchPlaceImpl();
    }

    @Override
    public SearchPlacePresenter createPresenter() {
        return new SearchPlacePresenter();
    }

    @Override
    public void setHistoryData(List<SearchHistoryBean> historyList, List<SearchWordBean> wordList) {
        // The historyList argument is not used; the cached list replaces whatever was shown.
        listHistory.clear();

        // history comes from the local place-history cache, not from the server list
        List<SearchHistoryBean> placeHistory = LitePalUtils.getInstance().getPlaceHistory();
        listHistory.addAll(placeHistory);
        hAdapter.notifyDataSetChanged();

        if (listHistory.size() == 0) {
            llHistory.setVisibility(View.GONE);
        } else {
            llHistory.setVisibility(View.VISIBLE);
        }

        // Hot words do come from the argument, and their block hides when the list is empty.
        listWord.clear();
        listWord.addAll(wordList);
        wAdapter.notifyDataSetChanged();
        if (listWord.size() == 0) {
            llWord.setVisibility(View.GONE);
        } else {
            llWord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteSucc() {
    }

    @Override
    public void stopRefresh() {

    }
}
