/*
 * Shows one topic, named by the "topicId" intent extra, as a header plus a paged list of posts.
 * dealLogicAfterInits asks the presenter for the topic detail (answered in setTopicsDetail) and
 * the first page (answered in setTopicsData); the two replies can arrive in either order. The
 * search bar refilters the list through vagueContent, the share action works only after the detail
 * has arrived, and the publish button opens a publish screen whose returned post is put at the top
 * of the list. currentPage is advanced only in setTopicsData, when a full page arrives.
 */
package com.brameria.haiwainet.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.svideo.common.utils.PermissonDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.spfs.UserData;
import com.brameria.haiwainet.framework.util.GlideUtil;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.RoundAngleImageView;
import com.brameria.haiwainet.framework.widget.SearchBar;
import com.brameria.haiwainet.framework.widget.edit.bean.TagTopic;
import com.brameria.haiwainet.framework.widget.share.MoreShareDialog;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.home.adapter.NewsInfoAdapter;
import com.brameria.haiwainet.ui.main.bean.HuatiBean;
import com.brameria.haiwainet.ui.main.model.HuatiModel;
import com.brameria.haiwainet.ui.main.modelimpl.HuatiImpl;
import com.brameria.haiwainet.ui.main.presenter.HuatiPresenter;
import com.brameria.haiwainet.ui.main.view.HuatiView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.brameria.haiwainet.ui.utils.GlideBlurformation;
import com.brameria.haiwainet.ui.utils.TransitIntent;
import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class HuatiDetaisActivity extends BaseActivity<HuatiModel, HuatiView, HuatiPresenter> implements HuatiView {

    private CustomSmartRefreshLayout smartRefreshLayout;
    private RecyclerView lvContent;
    private ImageView ivPublish;
    private SearchBar searchBar;
    /**
     * Taken from the intent extras; it stays null when none were passed and is then sent to the
     * presenter as is.
     */
    private String topicId;
    /**
     * Next page to request; unlike the search screen, it moves forward in setTopicsData, not in
     * the load-more listener.
     */
    private int currentPage = 1;
    private NewsInfoAdapter adapter;
    /**
     * List owned by this activity and shared with the adapter; it is only changed in place.
     */
    private List<BaseSearchBean> mList;
    private ContentServiceBusiness business;
    private String newsImg;
    /**
     * Content-type filter sent unchanged with every page request.
     */
    private String contentType = "CT007,CT008";
    private RoundAngleImageView mIvHuatiIcon;
    private TextView mTvTitle, mTvDiscuss;
    private ReportDialog reportDialog;
    private MoreShareDialog moreShareDialog;

    private static final int PERMISSION_REQUEST_CODE = 1001;
    /**
     * Current search text, null until the first search and sent with every later page request and
     * to the adapter.
     */
    private String vagueContent;
    /**
     * Filled from the topic detail and used as the TagTopic title when publishing; null if the
     * detail has not arrived.
     */
    private String title;
    /**
     * Request code for the publish screen, checked in onActivityResult to pick up the new post.
     */
    private static final int HUATIDETAILS = 1001;
    /**
     * True only after a non-null detail arrived; it guards share, because showMoreDialog reads
     * fields of huatiBean.
     */
    private boolean passTopic;
    private ImageView mImgTopicBg;
    private HuatiBean huatiBean;
    /**
     * Request code whose RESULT_OK in onActivityResult goes straight on to publishing.
     */
    private static final int ALL_PERMISSION_REQUEST_CODE = 1002;
    private int pos;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_huati_details);
    }

    @Override
    public void initView() {
        smartRefreshLayout = (CustomSmartRefreshLayout) findViewById(R.id.srl_content);
        lvContent = (RecyclerView) findViewById(R.id.lv_content);
        ivPublish = (ImageView) findViewById(R.id.iv_publish);
        searchBar = (SearchBar) findViewById(R.id.search_bar);
        mIvHuatiIcon = (RoundAngleImageView) findViewById(R.id.iv_huati_icon);
        mImgTopicBg = (ImageView) findViewById(R.id.img_topic_bg);
        mTvTitle = (TextView) findViewById(R.id.tv_title_topic);
        mTvDiscuss = (TextView) findViewById(R.id.tv_discuss);
        business = new ContentServiceBusiness(this, this);
        searchBar.setMoreBg();
        searchBar.setSerchListener(new SearchBar.SerchListener() {
            @Override
            public void search() {
                vagueContent = "" + searchBar.etSearch.getText();
                // A new search replaces the list, so paging starts again at 1.
                currentPage = 1;
                getdata();
            }

            @Override
            public void cancle() {
                finish();
            }

            @Override
            public void share() {
                if (passTopic) {
                    showMoreDialog();
                }
            }

            @Override
            public void afterTextChange() {

            }
        });
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No increment here: setTopicsData already moved currentPage forward after the
                // last full page.
                getdata();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 1;
                getdata();
            }
        });
        initadapter();
        /******************获取传值************************/
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            topicId = bundle.getString("topicId");
        }
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null token counts as logged in; without one the user is sent to login
                // instead of publishing.
                if (UserData.getNowToken() != null) {
                    pushFresh();
                } else {
                    TransitIntent.intentLoginActivity(HuatiDetaisActivity.this, null);
                }
            }
        });
        showMusicControl();
    }

    private void pushFresh() {

        TagTopic tagTopic = new TagTopic(title, topicId);
        TransitIntent.getInstance();
        // Started for a result with HUATIDETAILS, so the new post comes back through
        // onActivityResult.
        TransitIntent.intentRefreshResultActivity(HuatiDetaisActivity.this, tagTopic, HUATIDETAILS);
    }

    private void getdata() {
        // A fresh BaseSwitch with every flag on is built for each request and sent with the page,
        // content types, topic id and search text.
        BaseSwitch baseSwitch = new BaseSwitch();
        baseSwitch.countSwitch = true;
        baseSwitch.upSwitch = true;
        baseSwitch.collectSwitch = true;
        baseSwitch.commentSwitch = true;
        baseSwitch.isFollowSwitch = true;
        baseSwitch.replySwitch = true;
        getPresenter().huatiRefresh(currentPage, contentType, topicId, vagueContent, baseSwitch);
    }

    private void initadapter() {
        mList = new ArrayList<>();
        adapter = new NewsInfoAdapter(this, this.mList, HuatiDetaisActivity.this);
        lvContent.setLayoutManager(new LinearLayoutManager(this));
        lvContent.setAdapter(adapter);
    }

    @Override
    public void dealLogicAfterInits() {
        // Both requests go out together, so the list does not depend on title having been set.
        getPresenter().getHuatiDetail(topicId);
        getdata();
    }

    @Override
    public void setSearchData(List<HuatiBean> huatiBeanList) {

    }

    @Override
    public void setHuatiSucc(HuatiBean huatiBean) {

    }

    @Override
    public void setTopicsData(List<BaseSearchBean> topics) {
        // The loading indicators are closed here because stopRefresh is empty in this class.
        smartRefreshLayout.finishLoadMore(10);
        smartRefreshLayout.finishRefresh();

        if (currentPage == 1) {
            mList.clear();
        }
        // Trace: a page of 10 turns load-more on and moves currentPage from 1 to 2; a page of 4 or
        // null turns it off and leaves the page number unchanged.
        if (topics == null || topics.size() < 10) {
            smartRefreshLayout.setEnableLoadMore(false);
        } else {
            smartRefreshLayout.setEnableLoadMore(true);
            currentPage++;
        }
        // A null or empty page adds nothing, but the adapter is still notified, so an empty first
        // page clears what was shown.
        if (topics != null && topics.size() != 0) {
            this.mList.addAll(topics);
        }
        adapter.setSearchText(vagueContent);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void setTopicsDetail(HuatiBean huatiBean) {
        // A null detail turns share off but keeps any earlier title, hint and images.
        passTopic = huatiBean != null;
        if (huatiBean != null) {
            this.huatiBean = huatiBean;
            title = huatiBean.getTitle();
            searchBar.etSearch.setHint(title);
            // The title is shown between two '#' characters.
            mTvTitle.setText("#" + StringUtil.setStrText(huatiBean.getTitle()) + "#");
            mTvDiscuss.setText(StringUtil.setIntText(huatiBean.getContentCount()) + "人讨论");
            // With a cover, it is blurred as the background and also shown as the icon; without
            // one, a bundled image is blurred instead and the icon is left unchanged.
            if (StringUtil.isNotNull(huatiBean.getCover())) {
                Glide.with(this)
                        .load(StringUtil.setStrText(huatiBean.getCover()))
                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(25, 6)))
                        .into(mImgTopicBg);
                GlideUtil.showHkImage(huatiBean.getCover(), mIvHuatiIcon);
            } else {
                Glide.with(this)
                        .load(Integer.valueOf(R.mipmap.huati_moren))
                        .apply(RequestOptions.bitmapTransform(new GlideBlurformation(25, 6)))
                        .into(mImgTopicBg);
            }
        }
    }

    @Override
    public HuatiModel createModel() {
        return new HuatiImpl();
    }

    @Override
    public HuatiPresenter createPresenter() {
        return new HuatiPresenter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == HUATIDETAILS && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                BaseSearchBean serializable = (BaseSearchBean) bundle.getSerializable("baseSearchBean");
                if (serializable != null) {
                    // The published post is put at index 0 so it appears at the top without
                    // reloading the list.
                    mList.add(0, serializable);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Returning OK from the permission flow continues straight on to publishing.
        if (requestCode == ALL_PERMISSION_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            pushFresh();
        }
    }

    private void showMoreDialog() {
        // The dialog is created once and reused; only its content is rebuilt on each share.
        if (moreShareDialog == null) {
            moreShareDialog = new MoreShareDialog(this);
        }

        // The topic detail is copied into a BaseSearchBean with a fixed content type so the share
        // dialog can handle it like other content.
        BaseSearchBean topicBean = new BaseSearchBean();
        topicBean.setTitle(huatiBean.getTitle());
        topicBean.setShareUrl(huatiBean.getShareUrl());
        topicBean.setId(huatiBean.getTopicId());
        topicBean.setMediaId(huatiBean.getMediaId());
        topicBean.setPgcId(huatiBean.getPgcId());
        topicBean.setContentType("CT006");
        topicBean.setCreateTime(huatiBean.getCreateTime());
        // The cover list is set only when a cover exists; otherwise the bean keeps its default
        // cover.
        if (StringUtil.isNotNull(huatiBean.getCover())) {
            List<String> cover = new ArrayList<>();
            cover.add(StringUtil.setStrText(huatiBean.getCover()));
            topicBean.setCover(cover);
        }
        // The summary repeats the title; the detail supplies no separate text.
        topicBean.setSummary(huatiBean.getTitle());

        moreShareDialog.setShareContent(topicBean, business);
        moreShareDialog.show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The permission dialog instance is released before the result is checked, whatever the
        // request code.
        PermissonDialog.releaseInstance();
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE: {
                // Publishing goes ahead only if every result is granted; an empty grantResults
                // array skips the loop and counts as permitted.
                boolean isPermitted = true;
                for (int grantRes : grantResults) {
                    if (grantRes != PackageManager.PERMISSION_GRANTED) {
                        isPermitted = false;
                        break;
                    }
                }
                if (isPermitted) {
                    pushFresh();
                }
            }
            break;
            default:
                break;
        }
    }

}
