/*
 * Shows a paged list of system notifications of one message type, and lets the user delete
 * selected ones or clear them all. mList, idList, adapter, refreshLayout and llNoMessage are not
 * declared here; this class fills them from MessagePresenter callbacks. getData reloads page 1 and
 * getMoreData requests the next page. getMsgSucc replaces the list on page 1 and appends on later
 * pages. Deletion has two steps: idList is filled and a confirm dialog is shown, and the matching
 * items are removed locally only after the presenter reports success.
 */
package com.brameria.haiwainet.ui.mine.activity;

import android.view.View;

import com.brameria.haiwainet.framework.util.ToastUtil;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.mine.adapter.HuodongAdapter;
import com.brameria.haiwainet.ui.mine.baseEdit.BaseEditActivity;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.mine.bean.MyMsgResponse;
import com.brameria.haiwainet.ui.mine.model.MessageModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MessageImpl;
import com.brameria.haiwainet.ui.mine.presenter.MessagePresenter;
import com.brameria.haiwainet.ui.mine.view.MessageView;

import java.util.List;

/**
 * 系统通知
 */
public class HuodongActivity extends BaseEditActivity<MessageModel, MessageView, MessagePresenter> implements MessageView {

    /**
     * Read from the intent's messageType extra on each getData call, then reused for paging and
     * for clear-all.
     */
    private String messageType;
    /**
     * The page counter starts at 1. getMsgSucc uses it to choose between replacing and appending
     * the list.
     */
    private int pageNum = 1;

    @Override
    public MessageModel createModel() {
        return new MessageImpl();
    }

    @Override
    protected void getData() {
        pageNum = 1;
        // getExtras() is dereferenced directly, so this activity must be started with extras that
        // carry messageType.
        messageType = getIntent().getExtras().getString("messageType");
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @Override
    protected void getMoreData() {
        // The counter goes up before the request is sent, so the reply arrives with pageNum above
        // 1 and is appended.
        pageNum++;
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @Override
    public void createAdapter() {
        adapter = new HuodongAdapter(this, mList);
    }

    @Override
    protected void delete(List<MessageCountBean> deleteCollections) {
        // An empty selection shows no dialog and sends nothing.
        if (deleteCollections.size() > 0) {
            // idList is cleared first so that IDs from an earlier selection do not join this
            // request.
            idList.clear();
            for (int i = 0; i < deleteCollections.size(); i++) {
                idList.add(deleteCollections.get(i).getMessageId());
            }
            //删除弹窗
            new CommonDialog.Builder(this).setTitle("确认删除" + idList.size() + "条系统通知吗?")
                    .setLeftBtnText("确认").setRightBtnText("取消")
                    .setNegativeClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPresenter().deleteMessageContents(idList);
                        }
                    }).builder().show();
        }
    }

    @Override
    protected void deleteAll(List<MessageCountBean> deleteCollections) {
        for (int i = 0; i < deleteCollections.size(); i++) {
            idList.add(deleteCollections.get(i).getMessageId());
        }
        //删除弹窗
        new CommonDialog.Builder(this).setTitle("确认一键清空系统通知吗?")
                .setLeftBtnText("确认").setRightBtnText("取消")
                .setNegativeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear-all sends only messageType. The server decides what is removed,
                        // not the IDs in idList.
                        getPresenter().deleteAllMessageContents(messageType);
                    }
                }).builder().show();
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void getMsgSucc(MyMsgResponse message) {
        List<MessageCountBean> data = message.getData();
        // Page 1 replaces the list and later pages append. After a refresh, pageNum is 1, mList is
        // cleared, and ten returned items become the whole list.
        if (pageNum == 1) {
            mList.clear();
        }
        if (data != null && data.size() > 0) {
            mList.addAll(data);
        }
        // Whether the list or the empty-state view is shown depends on the merged list, not on
        // this one response.
        if (mList != null && mList.size() > 0) {
            refreshLayout.setVisibility(View.VISIBLE);
            llNoMessage.setVisibility(View.GONE);
        } else {
            refreshLayout.setVisibility(View.GONE);
            llNoMessage.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
        // Ends whichever spinner, refresh or load-more, started this request.
        stopRefresh();
    }

    @Override
    public void deleteMsgSucc(MyMsgResponse myMsgResponse) {
        ToastUtil.showShort("删除成功");
        reset();

        // Each deleted ID removes only the first item that matches it. The break restarts the
        // scan, because remove shifts the later indexes. For example, IDs [a, c] over [a, b, c]
        // remove a at 0, then find c at index 1.
        int idSize = idList.size();
        for (int i = 0; i < idSize; i++) {
            for (int j = 0; j < mList.size(); j++) {
                if (mList.get(j).getMessageId().equals(idList.get(i))) {
                    mList.remove(j);
                    break;
                }
            }
        }
        // Only turns the empty view on; refreshLayout keeps its current visibility.
        if (mList.size() == 0) {
            llNoMessage.setVisibility(View.VISIBLE);
        }
        //清空删除id
        idList.clear();
        adapter.setDataList(mList);
    }

    @Override
    public void deleteAllMsgSucc(MyMsgResponse myMsgResponse) {
        ToastUtil.showShort("删除成功");
        reset();

        llNoMessage.setVisibility(View.VISIBLE);
        idList.clear();
        mList.clear();
        adapter.setDataList(mList);
    }

    @Override
    public void readMsgSucc(MyMsgResponse myMsgResponse) {

    }

    @Override
    public void cancelLikeSucc(int position) {

    }

    @Override
    public void postSucc(int position) {

    }

    @Override
    public void stopRefresh() {
        // A reply to either a pull-to-refresh or a load-more comes through here, so both states
        // are checked and ended.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public String getTitleName() {
        return "系统通知";
    }

    @Override
    public void newsCommentSucc() {

    }

    @Override
    public void commentSucc() {

    }

    @Override
    public void newsCommentLikeSucc() {

    }
}
