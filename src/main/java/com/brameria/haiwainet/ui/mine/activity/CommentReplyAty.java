/*
 * Shows the user's comment and reply messages as a paged list with pull-to-refresh, load-more,
 * multi-select delete and a clear-all action. Pages of the "comment" type are requested from the
 * presenter with pageNum, and getMsgSucc merges each answer into dataMoreList, which the adapter
 * shows. The id list is handed to the adapter at construction and again after deletes. The delete
 * button sends it to the presenter, and deleteMsgSucc then removes the matching rows locally. The
 * clear-all action marks every row and, on confirmation, deletes the whole message type;
 * deleteAllMsgSucc then empties both lists.
 */
package com.brameria.haiwainet.ui.mine.activity;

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
import com.brameria.haiwainet.ui.haike.view.EditTextDialog;
import com.brameria.haiwainet.ui.huodong.widget.CommonDialog;
import com.brameria.haiwainet.ui.mine.adapter.CommentReplyAdp;
import com.brameria.haiwainet.ui.mine.bean.MessageCountBean;
import com.brameria.haiwainet.ui.mine.bean.MyMsgResponse;
import com.brameria.haiwainet.ui.mine.model.MessageModel;
import com.brameria.haiwainet.ui.mine.modelimpl.MessageImpl;
import com.brameria.haiwainet.ui.mine.presenter.MessagePresenter;
import com.brameria.haiwainet.ui.mine.view.MessageView;
import com.brameria.haiwainet.ui.nearby.business.ContentServiceBusiness;
import com.scwang.smartrefresh.layout.api.OnRefreshLoadmoreListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息-评论/回复页面
 */
public class CommentReplyAty extends BaseActivity<MessageModel, MessageView, MessagePresenter> implements MessageView, OnRefreshLoadmoreListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.lv_comment_reply)
    ListView lvCommentReply;
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.smartrefresh_layout)
    CustomSmartRefreshLayout smartrefreshLayout;

    /**
     * True while the list is in edit mode, with selection and the bottom bar showing.
     */
    private boolean isShowSelect;
    private CommentReplyAdp commentReplyAdp;
    private ContentServiceBusiness business;
    /**
     * Message ids chosen for deletion; the same list object is handed to the adapter, so
     * selections made there are seen here.
     */
    private List<String> idList;
    private String messageType;
    /**
     * Page to request next: it starts at 1, goes up with load-more and is reset by refresh.
     */
    private int pageNum = 1;
    /**
     * Set by onRefresh so that the next getMsgSucc clears the old rows before adding the new page.
     */
    private boolean isRefresh;
    /**
     * All rows loaded so far across pages, in the order they were received.
     */
    List<MessageCountBean> dataMoreList;
    public EditTextDialog mEditTextDialog;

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
        setContentView(R.layout.activity_comment_reply);
        ButterKnife.bind(this);
        showMusicControl();
        idList = new ArrayList<>();
        dataMoreList = new ArrayList<>();
        business = new ContentServiceBusiness(this, this);
        // Message type sent with every page request and with the clear-all delete.
        messageType = "comment";
        tvEditor.setText("编辑");
        tvTitle.setText("评论/回复");
        commentReplyAdp = new CommentReplyAdp(this, tvDelete, business, idList, mEditTextDialog);
        lvCommentReply.setAdapter(commentReplyAdp);
        // Load-more is on from the start; getMsgSucc turns on no-more-data once a page has fewer
        // than 10 items.
        smartrefreshLayout.setEnableLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadmoreListener(this);

    }

    @Override
    public void dealLogicAfterInits() {
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @OnClick({R.id.tv_editor, R.id.img_back, R.id.tv_delete, R.id.tv_all_select})
    public void onClick(View view) {
        // Back closes the screen; the switch below has no case for it.
        if (view.getId() == R.id.img_back) {
            finish();
        }
        switch (view.getId()) {
            case R.id.tv_editor:
                // Each tap on the edit button toggles edit mode, swaps its label, shows or hides
                // the bottom bar, and tells the adapter to show or hide selection.
                isShowSelect = !isShowSelect;
                if (isShowSelect) {
                    tvEditor.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvEditor.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                }
                commentReplyAdp.setData(isShowSelect);
                break;
            case R.id.tv_all_select:
                // Every loaded row is marked selected and its id added before the confirmation
                // dialog shows. The dialog's negative-click listener asks the presenter to delete
                // all messages of messageType, not only the loaded rows.
                int size = dataMoreList.size();
                for (int i = 0; i < size; i++) {
                    idList.add(dataMoreList.get(i).getMessageId());
                    dataMoreList.get(i).setSelect(true);
                    commentReplyAdp.setItemList(dataMoreList);
                }
                //评论/回复消息一键清空弹窗
                new CommonDialog.Builder(CommentReplyAty.this)
                        .setTitle("确认一键清空回复/评论吗?")
                        .setLeftBtnText("确认")
                        .setRightBtnText("取消")
                        .setNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter().deleteAllMessageContents(messageType);
                            }
                        }).builder().show();
                break;
            case R.id.tv_delete:
                // Nothing happens when nothing is selected; the dialog title includes the count,
                // so 3 selected ids give a title containing 3.
                if (idList.size() > 0) {
                    //评论/回复消息删除弹窗
                    new CommonDialog.Builder(CommentReplyAty.this)
                            .setTitle("确认删除" + idList.size() + "条回复/评论吗?")
                            .setLeftBtnText("确认")
                            .setRightBtnText("取消")
                            .setNegativeClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getPresenter().deleteMessageContents(idList);
                                }
                            }).builder().show();
                }
                break;
        }
    }

    /**
     * 获取通知列表
     *
     * @param myMsgResponse
     */
    @Override
    public void getMsgSucc(MyMsgResponse myMsgResponse) {
        // Ends any refresh or load-more animation before handling the page.
        stop();
        if (isRefresh){
            isRefresh = false;
            dataMoreList.clear();
        }
        List<MessageCountBean> data = myMsgResponse.getData();
        if (data == null || data.size() == 0){
            // An empty first page swaps the list for the empty view, while an empty later page
            // only marks that no more data exists.
            if (pageNum == 1) {
                lvCommentReply.setVisibility(View.GONE);
                noMessage.setVisibility(View.VISIBLE);
            } else {
                smartrefreshLayout.setNoMoreData(true);
            }
        }else {
            lvCommentReply.setVisibility(View.VISIBLE);
            noMessage.setVisibility(View.GONE);
        }
        // A page whose first item is null is treated as empty and is not added.
        if(data == null || data.isEmpty() || data.get(0) == null){
            smartrefreshLayout.setNoMoreData(true);
        }else {
            dataMoreList.addAll(data);
            // Fewer than 10 rows means the last page: page 2 with 4 rows appends them and turns
            // off further loading, while exactly 10 keeps load-more on.
            if ( data.size() < 10) {
                smartrefreshLayout.setNoMoreData(true);
            }else {
                smartrefreshLayout.setNoMoreData(false);
            }
        }
        commentReplyAdp.setItemList(dataMoreList);
    }

    /**
     * 删除通知列表
     *
     * @param myMsgResponse
     */
    @Override
    public void deleteMsgSucc(MyMsgResponse myMsgResponse) {
        ToastUtil.showShort("删除成功");
        int size = idList.size();
        // For each selected id, the first row with that message id is removed; the break ends the
        // inner scan after a removal, since later indexes have shifted.
        for (int i = 0; i < size; i++) {
            for (int a = 0; a < dataMoreList.size(); a++) {
                if (dataMoreList.get(a).getMessageId().equals(idList.get(i))) {
                    dataMoreList.remove(a);
                    break;
                }
            }
        }
        // The empty view shows once no rows remain; the list view itself is not hidden here.
        if (dataMoreList.size() == 0) {
            noMessage.setVisibility(View.VISIBLE);
        }
        // Leaves edit mode: the selection is cleared, the label reset, the bottom bar hidden, and
        // the adapter given the emptied id list.
        idList.clear();
        tvEditor.setText("编辑");
        commentReplyAdp.setData(false);
        llBottom.setVisibility(View.GONE);
        commentReplyAdp.setItemList(dataMoreList);
        commentReplyAdp.setIdList(idList);
    }

    @Override
    public void deleteAllMsgSucc(MyMsgResponse myMsgResponse) {
        ToastUtil.showShort("删除成功");
        // Clear-all empties both lists locally instead of reloading, and always shows the empty
        // view.
        idList.clear();
        dataMoreList.clear();
        tvEditor.setText("编辑");
        commentReplyAdp.setData(false);
        llBottom.setVisibility(View.GONE);
        commentReplyAdp.setItemList(dataMoreList);
        commentReplyAdp.setIdList(idList);
        noMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void readMsgSucc(MyMsgResponse myMsgResponse) {

    }

    /**
     * 点赞
     *
     * @param position position
     */
    @Override
    public void postSucc(int position) {

    }

    /**
     * 取消点赞
     *
     * @param position
     */
    @Override
    public void cancelLikeSucc(int position) {

    }

    /**
     * 文章评论点赞
     */
    @Override
    public void newsCommentLikeSucc() {

    }

    /**
     * 评论
     */
    @Override
    public void commentSucc() {

    }

    /**
     * 评论
     */
    @Override
    public void newsCommentSucc() {

    }

    @Override
    public boolean nbtstat() {
        // When offline, this shows a toast, ends the refresh animation and returns false.
        boolean hasNetwork = AppUtils.hasNetwork(this);
        if (!hasNetwork) {
            showToast("请检查网络");
            stop();
        }
        return hasNetwork;
    }

    @Override
    public void stopRefresh() {

    }

    public void stop(){
        smartrefreshLayout.finishRefresh();
        smartrefreshLayout.finishLoadMore(10);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // pageNum is advanced before the request, so the answer is appended as the next page.
        pageNum++;
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh starts again from page 1 and re-enables load-more, which getMsgSucc may turn off
        // again.
        pageNum = 1;
        isRefresh = true;
        smartrefreshLayout.setEnableLoadMore(true);
        getPresenter().messageContentsPage( messageType, "", pageNum);
    }
}
