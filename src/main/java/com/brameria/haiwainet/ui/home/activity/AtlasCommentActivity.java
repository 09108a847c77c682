/*
 * Shows the paged comment list for one content item. Pages are loaded through
 * AtlasCommentPresenter and applied in the view callbacks. Content and category ids come from the
 * launching Intent. currentPage is shared by pull-to-refresh, load-more and the success callbacks,
 * which advance it only after a full page. Adapter taps open the profile, reply-thread or
 * more-menu screens, or send like and unlike calls whose results patch a single row. The activity
 * also reloads from page one on several EventBus codes, and shows a report dialog when the
 * more-menu returns.
 */
package com.brameria.haiwainet.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.cache.bean.NewsBean;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.manager.UIManager;
import com.brameria.haiwainet.framework.spfs.SharedPrefHelper;
import com.brameria.haiwainet.framework.widget.ReportDialog;
import com.brameria.haiwainet.framework.widget.TitleBarView;
import com.brameria.haiwainet.framework.widget.pulltorefresh.XListView;
import com.brameria.haiwainet.receiver.MessageEvent;
import com.brameria.haiwainet.ui.attention.activity.MoreCommentActivity;
import com.brameria.haiwainet.ui.attention.activity.PersonageActivity;
import com.brameria.haiwainet.ui.attention.adapter.CommentAdapter;
import com.brameria.haiwainet.ui.attention.bean.CommentBean;
import com.brameria.haiwainet.ui.home.model.AtlasCommentModel;
import com.brameria.haiwainet.ui.home.modelimpl.AtlasCommentImpl;
import com.brameria.haiwainet.ui.home.presenter.AtlasCommentPresenter;
import com.brameria.haiwainet.ui.home.view.AtlasCommentView;
import com.brameria.haiwainet.ui.main.MyPostMoreActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文章评论界面
 */

public class AtlasCommentActivity extends BaseActivity<AtlasCommentModel, AtlasCommentView, AtlasCommentPresenter> implements AtlasCommentView {

    private XListView slListview;
    private CommentAdapter adapter;
    private List<CommentBean> mList;

    private TitleBarView titlebarView;

    /**
     * Next page to request; 1 means a reload that replaces the list. getCommentSucc increments it
     * only after a full page, so load-more asks for the following page.
     */
    public int currentPage = 1;

    private String categoryId;
    private String contentId;
    /**
     * Comma-joined member ids built up by the details and more taps. Nothing in this class resets
     * it, so tapping A then B sends "A,B" on the second tap.
     */
    private String parentIds;
    private ReportDialog reportDialog;

    @Override
    public void onCreate() {
        setContentView(R.layout.act_atlas_comment);
    }

    @Override
    public AtlasCommentPresenter createPresenter() {
        return new AtlasCommentPresenter();
    }

    @Override
    public AtlasCommentModel createModel() {
        return new AtlasCommentImpl();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy, so the bus drops its reference to this activity
        // when it is destroyed.
        EventBus.getDefault().register(this);

        // Both ids stay null when no extras are passed, and getData then sends null to the
        // presenter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            contentId = extras.getString("contentId");
            categoryId = extras.getString("categoryId");
        }

        slListview = (XListView) findViewById(R.id.sl_listview);
        titlebarView = (TitleBarView) findViewById(R.id.titlebar_view);

        // Load-more starts off and is turned on by getCommentSucc only when a page comes back
        // full.
        slListview.setPullRefreshEnable(true);
        slListview.setPullLoadEnable(false);
        slListview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                getData();
            }
        });
    }

    @Override
    public void dealLogicAfterInits() {
        // initData builds mList and the adapter before the first request, because getCommentSucc
        // and setData write into them.
        initData();
        showProgressDialog();
        getData();
    }

    public void initData() {
        mList = new ArrayList<>();
        adapter = new CommentAdapter(this,0);
        adapter.setItemList(mList);
        slListview.setAdapter(adapter);
        adapter.setMyCallback(new CommentAdapter.MyCallback() {
            @Override
            public void avatarClick(String memberId, String postId) {
                Bundle bundle = new Bundle();
                bundle.putString("memberId", memberId);
                UIManager.turnToAct(AtlasCommentActivity.this, PersonageActivity.class, bundle);
            }

            @Override
            public void details(String fromMemberId, String postId, String commentNum) {
                Bundle bundle = new Bundle();
                bundle.putString("postId", postId);
                bundle.putString("memberId", fromMemberId);
                bundle.putString("newsId", contentId);
                // Appends the tapped member to parentIds, starting the chain when it is empty, and
                // passes the whole chain on.
                if (TextUtils.isEmpty(parentIds)) {
                    parentIds = fromMemberId;
                } else {
                    parentIds = parentIds + "," + fromMemberId;
                }
                bundle.putString("parentIds", parentIds);
                UIManager.turnToAct(AtlasCommentActivity.this, MoreCommentActivity.class, bundle);
            }

            @Override
            public void like(String postId, String up, int location) {
                // An up value of "y" means the row is already liked, so the tap removes the like;
                // any other value adds one. location comes back in postSucc or cancelLikeSucc to
                // patch that row.
                if ("y".equals(up)) {
                    getPresenter().deleteUpPost(SharedPrefHelper.getInstance(AtlasCommentActivity.this).getUserid(), postId, location);
                } else {
                    getPresenter().upPost(SharedPrefHelper.getInstance(AtlasCommentActivity.this).getUserid(), postId, location);
                }
            }

            @Override
            public void more( String menberId, String topicId, String postId, String isAtt, int x, int y) {
                Bundle bundle = new Bundle();
                bundle.putString("menberId", menberId);
                bundle.putInt("x", x);
                bundle.putInt("y", y);
                bundle.putString("postId", postId);
                bundle.putString("topicId", topicId);
                bundle.putString("isAtt", isAtt);

                if (!TextUtils.isEmpty(parentIds)) {
                    parentIds = parentIds + "," + menberId;
                } else {
                    parentIds =  menberId;
                }

                bundle.putString("parentIds", parentIds);
                // Started for a result under TO_MORE, so onActivityResult can open the report
                // dialog when that screen returns code 11.
                UIManager.turnToActForresult(AtlasCommentActivity.this, MyPostMoreActivity.class, TO_MORE, bundle);
            }
        });
    }

    @Override
    public void getCommentSucc(List<CommentBean> list) {
        slListview.stop();
        // A non-empty page is appended, after clearing on page 1. Ten or more items count as a
        // full page. For example, page 1 returning 10 rows moves currentPage to 2 and enables
        // load-more. A following page of 4 rows is then appended, load-more turns off, and
        // currentPage stays 2.
        if (list != null && list.size() > 0) {
            if (currentPage == 1) {
                mList.clear();
            }
            mList.addAll(list);
            adapter.notifyDataSetChanged();
            if(list.size()>=10){
                currentPage++;
                slListview.setPullLoadEnable(true);
            }else {
                slListview.setPullLoadEnable(false);
            }
        }else {
            // An empty or null result empties the list only on page 1; an empty later page leaves
            // the rows and the load-more state as they were.
            if(currentPage == 1) {
                mList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void getData() {
        getPresenter().getNewsPost(SharedPrefHelper.getInstance(this).getUserid(), contentId, categoryId, currentPage);
    }

    @Override
    public void setData(NewsBean data) {
        // Replaces the whole list with the bean's post list without touching currentPage or
        // load-more; a null post list leaves the list empty.
        slListview.stop();
        if (data != null) {
            mList.clear();
            if (data.getSnsPostVoList()!=null)
                mList.addAll(data.getSnsPostVoList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void postSucc(int location) {
        // Because this activity is subscribed, the 1017 event also reaches its own onMessage,
        // which reloads from page 1.
        EventBus.getDefault().post(new MessageEvent(1004));
        EventBus.getDefault().post(new MessageEvent(1017));

        // Patches only the liked row in place. upNum must hold a decimal integer, since parseInt
        // throws otherwise; "5" becomes "6".
        if (adapter != null && mList != null && mList.size() > location) {
            CommentBean bean = mList.get(location);
            bean.setUp("y");
            bean.setUpNum(Integer.parseInt(bean.getUpNum()) + 1 + "");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void commentSucc() {
        EventBus.getDefault().post(new MessageEvent(1004));
        EventBus.getDefault().post(new MessageEvent(1017));

        // A new comment resets to page 1 so the reload replaces the list.
        currentPage = 1;
        getData();
    }

    @Override
    public void cancelLikeSucc(int location) {
        EventBus.getDefault().post(new MessageEvent(1004));
        EventBus.getDefault().post(new MessageEvent(1017));

        if (adapter != null && mList != null && mList.size() > location) {
            CommentBean bean = mList.get(location);
            bean.setUp("n");
            // Mirror of postSucc: marks the row "n" and lowers the count, so "6" becomes "5".
            bean.setUpNum(Integer.parseInt(bean.getUpNum()) - 1 + "");
            adapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        if (messageEvent != null) {
            // Each of the four handled codes resets to page 1 and reloads; other codes are
            // ignored.
            if (messageEvent.getCode() == 10231) {
                currentPage = 1;
                getData();
            } else if (messageEvent.getCode() == 1032) {
                currentPage = 1;
                getData();
            } else if (messageEvent.getCode() == 1017) {
                currentPage = 1;
                getData();
            } else if (messageEvent.getCode() == 1041){
                currentPage = 1;
                getData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void stopRefresh() {
        slListview.stop();
    }

    public static final int TO_MORE = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 11 from the more screen asks for a report. The dialog is built once and
        // reused, and receives "topicId,postId" from the returned Intent.
        if (requestCode == TO_MORE && resultCode == 11){
            if (reportDialog == null){
                reportDialog = new ReportDialog(this);
            }
            String postId = data.getStringExtra("postId");
            String topicId = data.getStringExtra("topicId");
            reportDialog.show(1, topicId + "," + postId);
        }
    }
}
