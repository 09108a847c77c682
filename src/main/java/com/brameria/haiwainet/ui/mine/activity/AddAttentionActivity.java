/*
 * Lets the user search media accounts by nickname and pages the results into a ListView with
 * pull-to-refresh and load-more. Each query goes through searchMedia to the presenter with both
 * account types, the search text and the page number held in current. Results come back through
 * setMedia, which replaces the list on page 1 and appends on later pages. Editing the search box,
 * refreshing and loading more all share current and searchText: the first two reset the page to 1
 * and the last advances it.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.mine.adapter.MyAttAdapter;
import com.brameria.haiwainet.ui.mine.model.AttentionModel;
import com.brameria.haiwainet.ui.mine.modelimpl.AttentionImpl;
import com.brameria.haiwainet.ui.mine.presenter.AttentionPresenter;
import com.brameria.haiwainet.ui.mine.view.AttentionView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view, receiving results in setMedia, and as the refresh layout's
 * listener, so a single instance drives both requests and paging.
 */
public class AddAttentionActivity extends BaseActivity<AttentionModel, AttentionView, AttentionPresenter> implements AttentionView, OnRefreshLoadMoreListener {
    private static final int ADD_ATTENTION = 1001;
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(com.aliyun.svideo.record.R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    private MyAttAdapter adapter;
    /**
     * The adapter is given this same list, so clearing or adding to it and then calling
     * notifyDataSetChanged is how the screen updates, and item clicks index straight into it by
     * position.
     */
    private ArrayList<Object> attBeanList;
    @BindView(R.id.et_serch)
    EditText etSerch;
    @BindView(R.id.smartRefreshLayout)
    CustomSmartRefreshLayout smartRefreshLayout;

    @Override
    public AttentionModel createModel() {
        return new AttentionImpl();
    }

    @Override
    public AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    /**
     * The back icon returns RESULT_OK to the caller before closing. The clear icon only empties
     * the field.
     */
    @OnClick({R.id.iv_clear, com.aliyun.svideo.record.R.id.iv_back, R.id.tv_cancel})
    public void click(View view) {
        switch (view.getId()) {
            case com.aliyun.svideo.record.R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged, so this also resets the page to 1 and
                // re-runs the search with "".
                etSerch.getText().clear();
                break;
        }
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_huati);
    }

    private ContentServiceBusiness business;
    /**
     * 1-based page number sent with every query. setMedia reads it to choose between replacing the
     * list (page 1) and appending to it.
     */
    private int current = 1;

    @Override
    public void initView() {
        // Must run before any bound view is touched below, or those fields would still be null.
        ButterKnife.bind(this);
        llTop.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
        ivBack.setVisibility(View.VISIBLE);
        tvCancel.setVisibility(View.GONE);
        // Created before initAdapter because the adapter receives it.
        business = new ContentServiceBusiness(this, getMvpView());
        etSerch.setHint("搜索用户昵称");
        initListner();
        initAdapter();
        showMusicControl();

    }

    private void initListner() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
        smartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        smartRefreshLayout.setEnableLoadMore(true);
        etSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every edit, including the clear icon's, so each keystroke restarts the
                // query at page 1 with the full current text.
                ivClear.setVisibility(View.VISIBLE);
                current = 1;
                searchMedia(etSerch.getText().toString());
            }
        });
    }

    private void initAdapter() {
        attBeanList = new ArrayList<>();

        adapter = new MyAttAdapter(attBeanList, business, this, "");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object o = attBeanList.get(position);
                if (o instanceof SearchHaikeHaoBean) {
                    SearchHaikeHaoBean bean = (SearchHaikeHaoBean) o;
                    bean.getName();
                    bean.getMediaId();
                    bean.getMediaType();
                }
            }
        });
    }


    @Override
    public void dealLogicAfterInits() {
        // First load: empty text, page 1, because current starts at 1.
        searchMedia("");

    }

    /**
     * Last query sent, kept so refresh and load-more repeat the same search on another page.
     */
    private String searchText;

    private void searchMedia(String text) {
        searchText = text;
        getPresenter().searchMedia("pgc,ugc", text, current);
    }

    @Override
    public void getAtt(List<AttentionBean> list) {
    }

    @Override
    public void setMedia(List<SearchHaikeHaoBean> list) {
        // Both indicators are stopped on every response, whether it had rows or not.
        smartRefreshLayout.finishLoadMore(10);
        smartRefreshLayout.finishRefresh();
        // A page-1 response replaces earlier rows; later pages are appended after them.
        if (current == 1) {
            attBeanList.clear();
        }
        LogUtils.d("list==" + (list == null ? 0 : list.size()) + "  attBeanList== " + attBeanList.size());
        if (list != null && list.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            attBeanList.addAll(list);
            // A page shorter than 10 is treated as the last one. For example, page 2 returning 7
            // rows turns load-more off, and a later refresh returning 10 rows turns it back on.
            if (list.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
            adapter.notifyDataSetChanged();
        }
        // Hides the list only when nothing is held at all. For example, a new search that returns
        // no rows has already cleared the list at page 1, so it ends here; an empty later page
        // leaves the earlier rows visible.
        if (attBeanList == null || attBeanList.size() <= 0) {
            listView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void stopRefresh() {

    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request, so setMedia sees current > 1 and appends.
        current++;
        searchMedia(searchText);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Returns to page 1 so the response replaces the list rather than extending it.
        current = 1;
        searchMedia(searchText);
    }
}
