/*
 * Base search fragment that shows search history, both as a list and as a tag flow, plus a list of
 * recommended words. Clicking a history item, tag or recommended word sends that word to the host
 * SearchActivity, with flags saying whether it came from history or from a recommendation. After
 * init, dealLogicAfterInits asks the presenter for hot words, and the SearchBaseView callback
 * setHotWordData refills both lists and shows or hides their sections. searchHistory moves a
 * searched word to the front of the history, keeps one entry per word and saves the list through
 * SearchHistoryData.
 */
package com.brameria.haiwainet.ui.home.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseFragment;
import com.brameria.haiwainet.framework.spfs.SearchHistoryData;
import com.brameria.haiwainet.framework.util.ScreenUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.ShowListView;
import com.brameria.haiwainet.framework.widget.dialog.ContentDialog;
import com.brameria.haiwainet.framework.widget.dialog.SearchTypePopup;
import com.brameria.haiwainet.ui.home.activity.SearchActivity;
import com.brameria.haiwainet.ui.home.adapter.SearchHistorylAdapter;
import com.brameria.haiwainet.ui.home.adapter.SearchWordAdapter;
import com.brameria.haiwainet.ui.home.bean.SearchWordBean;
import com.brameria.haiwainet.ui.home.model.SearchBaseModel;
import com.brameria.haiwainet.ui.home.presenter.SearchBasePresenter;
import com.brameria.haiwainet.ui.home.view.SearchBaseView;
import com.brameria.haiwainet.ui.home.view.taglayout.FlowLayout;
import com.brameria.haiwainet.ui.home.view.taglayout.TagAdapter;
import com.brameria.haiwainet.ui.home.view.taglayout.TagFlowLayout;
import com.brameria.haiwainet.ui.main.view.EllipsizeText;

import java.util.ArrayList;
import java.util.List;

// 搜索基类
public abstract class SearchBaseFragment<M extends SearchBaseModel, V extends SearchBaseView, P extends SearchBasePresenter<M, V>>
        extends BaseFragment<M, V, P> implements SearchBaseView {

    /**
     * This is set only when the host is a SearchActivity, and each item and tag click checks it
     * for null.
     */
    protected SearchActivity activity;
    private boolean isVisible;
    private ScrollView scrollView;
    private ShowListView lvHistory; // 历史
    private TagFlowLayout tagFlow; // 历史标签
    private LinearLayout llHistory;
    private View viewSpace;
    private ShowListView lvWord; // 推荐
    private LinearLayout llWord;
    private List<SearchWordBean> listHistory;
    private List<SearchWordBean> listWord;
    private SearchHistorylAdapter hAdapter;
    private SearchWordAdapter wAdapter;
    private SearchTypePopup searchTypePop;
    private boolean showProgressDialog = true;
    /**
     * A long click stores the position here, and the delete dialog reads it when the user
     * confirms.
     */
    private int deletepositon = -1;
    private Boolean isHistory = false; // 是否点击了历史
    private Boolean isRecommend = false; // 是否推荐

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof SearchActivity) {
            this.activity = (SearchActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        mView = inflater.inflate(R.layout.fra_home_search, container, false);
        return mView;
    }

    /**
     * initAdapter runs last, so listHistory and both adapters are null until initView finishes,
     * and searchHistory returns "" while hAdapter is still null.
     */
    @Override
    public void initView(View view) {
        lvHistory = (ShowListView) mView.findViewById(R.id.lv_history);
        tagFlow = (TagFlowLayout) mView.findViewById(R.id.tag_flow);
        TextView tvClear = (TextView) mView.findViewById(R.id.tv_clear);
        llHistory = (LinearLayout) mView.findViewById(R.id.ll_history);
        viewSpace = (View) mView.findViewById(R.id.view_space);
        lvWord = (ShowListView) mView.findViewById(R.id.lv_word);
        llWord = (LinearLayout) mView.findViewById(R.id.ll_word);

        StringUtil.setTypeFaceBold((TextView) mView.findViewById(R.id.tv_history), getActivity());
        StringUtil.setTypeFaceBold((TextView) mView.findViewById(R.id.tv_word), getActivity());
        scrollView = (ScrollView) mView.findViewById(R.id.scrollView);
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This clears both the saved history and the in-memory list, then sets the spacer
                // to the same 10 that setHotWordData uses when there is no history.
                SearchHistoryData.setClearHistoryWord();
                llHistory.setVisibility(View.GONE);
                listHistory.clear();
                hAdapter.notifyDataSetChanged();
                ScreenUtil.setViewWidthHeight(activity, viewSpace, 0, 10);

            }
        });
        initAdapter();

    }

    private void initAdapter() {

        listHistory = new ArrayList<>();
        hAdapter = new SearchHistorylAdapter(mActivity);
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (activity != null) {
                    SearchWordBean searchWordBean = (SearchWordBean) adapterView.getAdapter().getItem(position);
                    showProgressDialog = true;
                    isHistory = true;
                    isRecommend = false;
                    // The word is taken from listHistory by position, so that list must stay in
                    // step with the rows on screen.
                    activity.setSearchContent(listHistory.get(position).getWord(), isHistory, isRecommend);
                }
            }
        });
        lvHistory.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
                deletepositon = position;
                SearchWordBean searchWordBean = (SearchWordBean) adapterView.getAdapter().getItem(position);
                new ContentDialog(mActivity, getResources().getString(R.string.deletecontent),
                        new ContentDialog.MyCallBack() {

                            @Override
                            public void onCommit() {
                                // This removes the entry at the stored position, saves the shorter
                                // list, then refreshes the list view.
                                listHistory.remove(deletepositon);
                                SearchHistoryData.setHistoryWord(listHistory);
                                hAdapter.notifyDataSetChanged();
                            }
                        }).show();
                return true;
            }
        });

        listWord = new ArrayList<>();
        wAdapter = new SearchWordAdapter(mActivity);
        // listWord is handed to the adapter here, and setHotWordData later refills it in place
        // rather than replacing it.
        wAdapter.setItemList(listWord);
        lvWord.setAdapter(wAdapter);
        lvWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (activity != null) {
                    showProgressDialog = true;
                    isHistory = false;
                    isRecommend = true;
                    activity.setSearchContent(listWord.get(position).getWord(), isHistory, isRecommend);
                }
            }
        });
    }

    /**
     * Rebuilds the tag flow from wordList and binds tag clicks to that same list, so a tag's
     * position maps to its word. Tag clicks count as history searches.
     */
    public void initWord(List<SearchWordBean> wordList) {
        tagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
                if (activity != null) {
                    showProgressDialog = true;
                    isHistory = true;
                    isRecommend = false;
                    activity.setSearchContent(wordList.get(position).getWord(), isHistory, isRecommend);
                }
                return false;
            }
        });

        tagFlow.setAdapter(new TagAdapter<SearchWordBean>(wordList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchWordBean wordBean) {
                EllipsizeText tv = (EllipsizeText) LayoutInflater.from(getActivity())
                        .inflate(R.layout.item_news_keyword, tagFlow, false);
                tv.setTextColor(Color.parseColor("#19191B"));
                tv.setTextSize(14);
                tv.setText(wordBean.getWord());
                tv.setMaxLines(1);
                tv.setEllipsize(TextUtils.TruncateAt.END);
                return tv;
            }
        });

    }

    /**
     * Runs after the views are set up, so the lists exist before hot-word data arrives.
     */
    @Override
    public void dealLogicAfterInits() {
        getHotWordData();
    }

    @Override
    public void stopRefresh() {

    }

    public void getHotWordData() {
        getPresenter().searchHotWordData();
    }

    /**
     * Returns the id of the saved entry with the same word, or "" for a new word, empty content or
     * a missing adapter. Example: history [a(id1), b(id2)] and search "b" gives [b(id2), a(id1)]
     * and returns "id2".
     */
    protected String searchHistory(String searchContent) {
        if (hAdapter == null) return "";
        String id = "";
        if (!TextUtils.isEmpty(searchContent)) {
            SearchWordBean world = new SearchWordBean();
            world.setWord(searchContent);
            world.setId("");
            if (listHistory != null && listHistory.size() > 0) {
                for (int i = 0; i < listHistory.size(); i++) {
                    // i is stepped back after each removal so the element that shifts into slot i
                    // is still checked; if duplicates exist, the last match's id wins.
                    if (listHistory.get(i).getWord().equals(searchContent)) {
                        world.setId(listHistory.get(i).getId());
                        listHistory.remove(i);
                        i--;
                    }
                }

                listHistory.add(0, world);
            } else {
                if (listHistory == null) {
                    listHistory = new ArrayList<>();
                }
                listHistory.add(0, world);
            }
            id = world.getId();
            // Any search makes the history section visible and sets the spacer to 24.
            llHistory.setVisibility(View.VISIBLE);
            ScreenUtil.setViewWidthHeight(activity, viewSpace, 0, 24);
            SearchHistoryData.setHistoryWord(listHistory);
            initWord(listHistory);
            hAdapter.notifyDataSetChanged();
        }

        return id;
    }

    @Override
    public void setHotWordData(List<SearchWordBean> historyList, List<SearchWordBean> wordList) {
        // listHistory is refilled in place, but the tag flow is built on historyList itself.
        listHistory.clear();
        listHistory.addAll(historyList);
        initWord(historyList);
        hAdapter.notifyDataSetChanged();
        // An empty history hides its section and sets the spacer to 10; otherwise the section
        // shows with a spacer of 24.
        if (listHistory.size() == 0) {
            llHistory.setVisibility(View.GONE);
            ScreenUtil.setViewWidthHeight(activity, viewSpace, 0, 10);
        } else {
            llHistory.setVisibility(View.VISIBLE);
            ScreenUtil.setViewWidthHeight(activity, viewSpace, 0, 24);
        }

        listWord.clear();
        listWord.addAll(wordList);
        wAdapter.notifyDataSetChanged();
        // The recommended section is hidden when the presenter returns no words.
        if (listWord.size() == 0) {
            llWord.setVisibility(View.GONE);
        } else {
            llWord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This does nothing before initView has found the scroll view.
     */
    protected void scrollViewIsVisibile(int visibility) {
        if (scrollView != null) scrollView.setVisibility(visibility);
    }
}
