/*
 * Lists the received praise messages of one message type page by page and lets the user select and
 * delete some or all of them. onCreate wires the views and adapter, and dealLogicAfterInits asks
 * the presenter for page 1. The pull-to-refresh and load-more callbacks request further pages,
 * whose results arrive in getMsgSucc and collect in dataMoreList. An edit toggle shows the bottom
 * bar, and the ids of selected messages gather in idList, which is also handed to the adapter. The
 * delete callbacks prune dataMoreList and leave edit mode. A page is treated as full at 10 items,
 * so a shorter page marks the end of the data.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brameria.haiwainet.R;
import com.brameria.haiwainet.framework.base.BaseActivity;
import com.brameria.haiwainet.framework.util.AppUtils;
import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.framework.widget.smartrefreash.CustomSmartRefreshLayout;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.mine.adapter.ReceivedPraiseAdp;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.mine.bean.MyMsgResponse;
import com.brameria.haiwainet.ui.mine.model.MessageModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MessageImpl;
import com.brameria.haiwainet.ui.mine.presenter.MessagePresenter;
import com.brameria.haiwainet.ui.mine.view.MessageView;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceivedPraiseAty extends BaseActivity<MessageModel, MessageView, MessagePresenter> implements OnRefreshLoadmoreListener, MessageView {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.smartrefresh_layout)
    CustomSmartRefreshLayout smartrefreshLayout;
    @BindView(R.id.lv_received_praise)
    ListView lvReceivedPraise;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    /**
     * A 1-based page index. onRefresh resets it to 1, and onLoadmore advances it before each
     * request.
     */
    private int pageNum = 1;
    /**
     * Set by onRefresh so that the next getMsgSucc clears the old rows before adding the new page.
     */
    private boolean isRefresh;
    private String messageType;
    private boolean isShowSelect;
    private ReceivedPraiseAdp receivedPraiseAdp;
    /**
     * Message ids marked for deletion. The same list instance goes to the adapter and to
     * deleteMessageContents, so it is cleared in place rather than replaced.
     */
    private List<String> idList;
    /**
     * All loaded rows across pages, in load order. getMsgSucc appends to it and the delete
     * callbacks remove from it.
     */
    List<MessageCountBean> dataMoreList;

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public MessageModel createModel() {
        return new MessageImpl();
    }

    @Override
    public void initView() {

    }

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_received_praise);
        ButterKnife.bind(this);
        showMusicControl();
        idList = new ArrayList<>();
        dataMoreList = new ArrayList<>();
        Bundle extras = getIntent().getExtras();
        // messageType stays null when the extra is missing or empty, and every presenter call then
        // receives that null.
        if (extras != null && !TextUtils.isEmpty(extras.getString("messageType"))) {
            messageType = extras.getString("messageType");
        }
        tvEditor.setText("编辑");
        tvTitle.setText("收到的赞");
        // tvDelete and idList are given to the adapter up front, so it works with this screen's
        // live selection list.
        receivedPraiseAdp = new ReceivedPraiseAdp(ReceivedPraiseAty.this, tvDelete, idList);
        smartrefreshLayout.setEnableRefresh(true);
        smartrefreshLayout.setEnableLoadMore(true);
        lvReceivedPraise.setAdapter(receivedPraiseAdp);
        smartrefreshLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    public void dealLogicAfterInits() {
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @OnClick({R.id.img_back, R.id.tv_editor, R.id.tv_all_select, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_editor:
                // Each tap flips edit mode. The bottom bar with select-all and delete is visible
                // only while edit mode is on, and the adapter is told of the change through
                // setData.
                isShowSelect = !isShowSelect;
                if (isShowSelect) {
                    tvEditor.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvEditor.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                }
                receivedPraiseAdp.setData(isShowSelect);
                break;
            case R.id.tv_all_select://全选
                // Every loaded row is marked selected and its id is added to idList before the
                // confirmation dialog appears.
                for (int i = 0, count = dataMoreList.size(); i < count; i++) {
                    idList.add(dataMoreList.get(i).getMessageId());
                    dataMoreList.get(i).setSelect(true);
                    receivedPraiseAdp.setItemList(dataMoreList);
                }

                new CommonDialog.Builder(this)
                        .setTitle("确认一键清空点赞吗?")
                        .setLeftBtnText("确认")
                        .setRightBtnText("取消")
                        .setNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The clear-all request is keyed by messageType alone, so it is
                                // not limited to the rows loaded so far. deleteAllMsgSucc then
                                // empties the local list.
                                getPresenter().deleteAllMessageContents(messageType);
                            }
                        }).builder()
                        .show();
                break;
            case R.id.tv_delete://删除
                // With no id selected, no dialog opens. The title carries the count, so three
                // selections ask about 3 items.
                if (idList.size() > 0) {
                    new CommonDialog.Builder(this)
                            .setTitle("确认删除" + idList.size() + "条点赞吗?")
                            .setLeftBtnText("确认")
                            .setRightBtnText("取消")
                            .setNegativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().deleteMessageContents(idList);
                                }
                            }).builder()
                            .show();
                }

                break;
        }
    }

    @Override
    public void commentSucc() {

    }

    @Override
    public void cancelLikeSucc(int position) {

    }

    @Override
    public void newsCommentSucc() {

    }

    @Override
    public void newsCommentLikeSucc() {

    }

    @Override
    public void postSucc(int position) {

    }

    @Override
    public void getMsgSucc(MyMsgResponse response) {
        // Both indicators are stopped first, because this one callback answers the first load,
        // refresh and load-more alike.
        smartrefreshLayout.finishLoadMore(10);
        smartrefreshLayout.finishRefresh();
        List<MessageCountBean> list = response.getData();
        if (isRefresh) {
            isRefresh = false;
            dataMoreList.clear();
        }
        // An empty first page swaps the list for the no-message view. An empty later page only
        // stops further loading and keeps the rows already shown.
        if (list == null || list.size() == 0) {
            if (pageNum == 1) {
                lvReceivedPraise.setVisibility(View.GONE);
                noMessage.setVisibility(View.VISIBLE);
            } else {
                smartrefreshLayout.setNoMoreData(true);
            }
        } else {
            lvReceivedPraise.setVisibility(View.VISIBLE);
            noMessage.setVisibility(View.GONE);
        }
        // A null first element is treated like an empty page. Otherwise the page is appended: a
        // page of 4 rows ends loading, while a full page of 10 keeps it on.
        if (list == null || list.isEmpty() || list.get(0) == null) {
            smartrefreshLayout.setNoMoreData(true);
        } else {
            dataMoreList.addAll(list);
            if (list.size() < 10) {
                smartrefreshLayout.setNoMoreData(true);
            }else {
                smartrefreshLayout.setNoMoreData(false);

            }
        }
        receivedPraiseAdp.setItemList(dataMoreList);
    }

    @Override
    public void readMsgSucc(MyMsgResponse response) {

    }

    @Override
    public void deleteMsgSucc(MyMsgResponse response) {
        ToastUtil.showShort("删除成功");
        int size = idList.size();
        // For each deleted id, the first row with that message id is removed. The break leaves the
        // inner scan right after remove(j), so it never walks indices shifted by the removal. The
        // cost is selected ids times loaded rows.
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < dataMoreList.size(); j++) {
                if (dataMoreList.get(j).getMessageId().equals(idList.get(i))) {
                    dataMoreList.remove(j);
                    break;
                }
            }
        }
        // When the last row is removed, the empty view is shown; the list view itself is not
        // hidden here.
        if (dataMoreList.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
        }
        // Clearing idList and resetting the adapter and bottom bar leaves edit mode, the same
        // state as after a second tap on the edit button.
        idList.clear();
        tvEditor.setText("编辑");
        receivedPraiseAdp.setData(false);
        llBottom.setVisibility(View.GONE);
        receivedPraiseAdp.setItemList(dataMoreList);
        receivedPraiseAdp.setIdList(idList);
    }

    @Override
    public void deleteAllMsgSucc(MyMsgResponse response) {
        ToastUtil.showShort("删除成功");
        // After a clear-all, every local row is dropped without re-fetching, and the empty view is
        // shown.
        idList.clear();
        dataMoreList.clear();
        tvEditor.setText("编辑");
        receivedPraiseAdp.setData(false);
        llBottom.setVisibility(View.GONE);
        noMessage.setVisibility(View.VISIBLE);
        receivedPraiseAdp.setItemList(dataMoreList);
        receivedPraiseAdp.setIdList(idList);
    }

    @Override
    public void stopRefresh() {
        smartrefreshLayout.finishRefresh();
        smartrefreshLayout.finishLoadMore(10);
    }

    @Override
    public boolean nbtstat() {
        // Without a network, a toast is shown and the indicators are stopped so they do not keep
        // spinning, and false is returned.
        if (!AppUtils.hasNetwork(this)) {
            showToast("请检查网络");
            smartrefreshLayout.finishRefresh();
            smartrefreshLayout.finishLoadMore(10);
            return false;
        }
        return true;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // The page number advances before the request for it is sent.
        pageNum++;
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh restarts from page 1, flags the list for replacement and re-enables load-more
        // before the request.
        pageNum = 1;
        isRefresh = true;
        smartrefreshLayout.setEnableLoadMore(true);
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }
}
