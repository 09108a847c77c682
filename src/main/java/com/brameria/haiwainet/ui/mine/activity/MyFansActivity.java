/*
 * Shows the fans of one media account in a paged pull-to-refresh list. The launching Intent
 * supplies mediaId, pgcId and mediaType, and searchFans picks which id to send to the presenter
 * with the current page. The presenter answers through getAtt, which replaces the rows on page 1
 * and appends them on later pages. It also switches load-more on or off and toggles between the
 * list and the empty-state text. Tapping a fan row opens that user's personal page when
 * StringUtil.canJumpPersonal allows it.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.bean.SearchHaikeHaoBean;
import com.brameria.haiwainet.ui.mine.adapter.MyAttAdapter;
import com.brameria.haiwainet.ui.mine.model.AttentionModel;
import com.brameria.haiwainet.ui.mine.modelimpl.AttentionImpl;
import com.brameria.haiwainet.ui.mine.presenter.AttentionPresenter;
import com.brameria.haiwainet.ui.mine.view.AttentionView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.response.AttentionBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：我的粉丝
 */

public class MyFansActivity extends BaseActivity<AttentionModel, AttentionView, AttentionPresenter> implements AttentionView, OnRefreshLoadMoreListener {
    /**
     * ButterKnife.bind in initView injects the views below; each id must exist in act_huati with a
     * matching type or binding throws.
     */
    @BindView(R.id.title_bar)
    TitleBarView titleBar;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_no)
    TextView tv_no;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_cancel)
    TextView tvCancle;
    @BindView(R.id.et_serch)
    EditText etSerch;
    @BindView(R.id.smartRefreshLayout)
    CustomSmartRefreshLayout smartRefreshLayout;

    /**
     * Page number sent to the presenter. Page 1 replaces the rows in getAtt, and any higher page
     * appends to them.
     */
    private int current = 1;
    /**
     * Same instance the adapter reads, so every change here needs notifyDataSetChanged. It is
     * typed Object because getAtt fills it with AttentionBean rows and setMedia with
     * SearchHaikeHaoBean rows.
     */
    private ArrayList<Object> attBeanList;
    private MyAttAdapter adapter;

    /**
     * Filled from the launching Intent in getPre; together with pgcId and mediaType it decides
     * whose fans searchFans requests.
     */
    private String mediaId;
    private String pgcId;
    private String mediaType;
    private boolean isMyAttOnly = true;
    private String searchText;
    /**
     * Request code checked in onActivityResult; a RESULT_OK reply for it reloads from page 1.
     */
    private static final int ADD_ATTENTION = 1001;
    public static final String RESULT_USER = "RESULT_USER";


    @Override
    public AttentionModel createModel() {
        return new AttentionImpl();
    }

    @Override
    public AttentionPresenter createPresenter() {
        return new AttentionPresenter();
    }

    @Override
    public void onCreate() {
        setContentView(R.layout.act_huati);
    }

    @Override
    public void initView() {
        // Binding has to come first because every later step in this method touches injected
        // views.
        ButterKnife.bind(this);
        showMusicControl();
        llTop.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
        // Extras are read here, before dealLogicAfterInits issues the first request that depends
        // on them.
        getPre();
        setTitleBar();
        initListner();
        initAdapter();
    }

    private void getPre() {
        Intent intent=getIntent();
        if (intent!=null){
            mediaId=intent.getStringExtra("mediaId");
            pgcId=intent.getStringExtra("pgcId");
            mediaType=intent.getStringExtra("mediaType");
        }
    }

    private void setTitleBar() {
        titleBar.setTitleName("我的粉丝");
        tv_no.setText("没有粉丝");
        titleBar.setTitleBold();
        titleBar.setLiftImg(R.mipmap.titlebar_back);
        titleBar.setLeftListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initListner() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);
    }

    private void initAdapter() {
        ContentServiceBusiness contentServiceBusiness = new ContentServiceBusiness(this, getMvpView());
        attBeanList = new ArrayList<>();
        adapter = new MyAttAdapter(attBeanList, contentServiceBusiness, this, "");
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only AttentionBean rows navigate; search rows put in by setMedia are ignored on
                // tap.
                Object object = attBeanList.get(position);
                if (object instanceof AttentionBean) {
                    AttentionBean attentionBean = (AttentionBean) object;
                    String coopId = attentionBean.getMediaId();
                    String pgcId = attentionBean.getPgcId();
                    String mediaType = attentionBean.getMediaType();
                    if (StringUtil.canJumpPersonal(attentionBean)) {
                        TransitIntent.getInstance().intentPersonalActivity(false, pgcId, coopId, mediaType);
                    }
                }

            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        searchFans();
    }

    private void searchFans() {
        // When mediaType is pgc, the query uses pgcId with an empty mediaId; any other value
        // queries by mediaId with an empty pgcId.
        if(StringUtil.isNotNull(StringUtil.setStrText(mediaType))&&mediaType.equals("pgc")){
            getPresenter().searchFans("", pgcId, current);
        }else {
            getPresenter().searchFans(mediaId,  "", current);
        }

    }


    @Override
    public void getAtt(List<AttentionBean> list) {
        // Both finish calls run on every reply, whichever gesture started it; finishLoadMore(10)
        // ends the footer after a 10 ms delay.
        smartRefreshLayout.finishLoadMore(10);
        smartRefreshLayout.finishRefresh();
        if (current == 1) {
            attBeanList.clear();
        }
        if (null != list && list.size() > 0) {
            attBeanList.addAll(list);
            // A page of 10 items counts as full and keeps loading on. For example, page 1 with 10
            // items then page 2 with 4 gives 14 rows and disables load-more. An empty or null page
            // leaves the setting unchanged.
            if (list.size() < 10) {
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
        // The empty state is judged on the accumulated list, so an empty later page keeps the
        // earlier rows visible.
        if (null != attBeanList && attBeanList.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            tv_no.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            tv_no.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void setMedia(List<SearchHaikeHaoBean> list) {
        // Replaces every row with search results, hands the current searchText to the adapter and
        // turns paging off.
        attBeanList.clear();
        attBeanList.addAll(list);
        adapter.setSearchText(searchText);
        adapter.notifyDataSetChanged();
        smartRefreshLayout.setEnableLoadMore(false);

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request, so the reply reaches getAtt with current above 1
        // and is appended.
        current++;
        searchFans();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes getAtt clear the old rows when the reply arrives.
        current = 1;
        searchFans();

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ADD_ATTENTION) {
                current = 1;
                searchFans();
            }
        }
    }
}
