/*
 * Shows a paged list of message items of one type, taken from the launching intent, with
 * pull-to-refresh, load-more and an edit mode for deleting selected items or all of them. Requests
 * go out through the presenter, and results come back through the MessageView callbacks:
 * getMsgSucc for pages, and deleteMsgSucc or deleteAllMsgSucc for deletions. The activity and the
 * adapter share idList, the ids chosen for deletion, while dataMoreList holds every item loaded so
 * far across pages. pageNum and isRefresh must be set before each page request, because getMsgSucc
 * reads them to decide whether to replace the list or append to it.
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
import com.brameria.haiwainet.ui.mine.adapter.NewFocusedAdp;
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

public class NewFocusedAty extends BaseActivity<MessageModel, MessageView, MessagePresenter> implements MessageView, OnRefreshLoadmoreListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(com.aliyun.svideo.base.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_editor)
    TextView tvEditor;
    @BindView(R.id.rel_title)
    RelativeLayout relTitle;
    @BindView(R.id.lv_new_focused)
    ListView lvNewFocused;
    @BindView(R.id.smartrefresh_layout)
    CustomSmartRefreshLayout smartrefreshLayout;
    /**
     * 1-based page index; onRefresh resets it to 1 and onLoadmore raises it by one before each
     * request.
     */
    private int pageNum = 1;
    @BindView(R.id.tv_all_select)
    TextView tvAllSelect;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.no_message)
    LinearLayout noMessage;
    private NewFocusedAdp newFocusedAdp;
    /**
     * True while edit mode is on; only the edit button toggles it.
     */
    private boolean isShowSelect;
    /**
     * Ids selected for deletion. The same list object is passed to the adapter, so additions and
     * clears on either side are seen by both.
     */
    private List<String> idList;
    /**
     * Every item loaded so far, in page order; after each change the adapter is given this list to
     * display.
     */
    List<MessageCountBean> dataMoreList;
    /**
     * Set by onRefresh and consumed by the next getMsgSucc, which clears dataMoreList before
     * appending the new first page.
     */
    private boolean isRefresh;
    /**
     * Stays null when the intent has no non-empty "messageType" extra, and is then passed as null
     * to every presenter call.
     */
    private String messageType;

    @Override
    public void onCreate() {
        setContentView(R.layout.activity_new_focused);
        showMusicControl();
        ButterKnife.bind(this);
        idList = new ArrayList<>();
        dataMoreList = new ArrayList<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !TextUtils.isEmpty(bundle.getString("messageType"))) {
            messageType = bundle.getString("messageType");
        }
        tvEditor.setText("编辑");
        tvTitle.setText("新增关注");
        ContentServiceBusiness contentServiceBusiness = new ContentServiceBusiness(this, getMvpView());
        newFocusedAdp = new NewFocusedAdp(contentServiceBusiness, this, tvDelete, idList);
        smartrefreshLayout.setEnableLoadMore(true);
        smartrefreshLayout.setOnRefreshLoadmoreListener(this);
        lvNewFocused.setAdapter(newFocusedAdp);
    }

    @Override
    public void dealLogicAfterInits() {
        // The first page is requested here with pageNum 1; later pages come only from onLoadmore.
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @OnClick({R.id.img_back, R.id.tv_editor, R.id.tv_all_select, R.id.tv_delete})
    public void onClick(View v) {
        int len;
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_editor:
                // Each tap flips edit mode, and the label, the bottom bar and the adapter's select
                // state all follow the new value.
                isShowSelect = !isShowSelect;
                if (isShowSelect) {
                    tvEditor.setText("取消");
                    llBottom.setVisibility(View.VISIBLE);
                } else {
                    tvEditor.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                }
                newFocusedAdp.setData(isShowSelect);
                break;
            case R.id.tv_all_select:
                // Marks every loaded item selected and adds its id to idList, then asks for
                // confirmation before deleting all messages of this type.
                len = dataMoreList.size();
                for (int i = 0; i < len; i++) {
                    idList.add(dataMoreList.get(i).getMessageId());
                    dataMoreList.get(i).setSelect(true);
                    newFocusedAdp.setItemList(dataMoreList);
                }
                new CommonDialog.Builder(NewFocusedAty.this)
                        .setTitle("确认一键清空关注吗?")
                        .setLeftBtnText("确认")
                        .setRightBtnText("取消")
                        .setNegativeClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Runs from the dialog's negative click listener; the result
                                // arrives in deleteAllMsgSucc.
                                getPresenter().deleteAllMessageContents(messageType);
                            }
                        }).builder().show();
                break;
            case R.id.tv_delete:
                // An empty selection does nothing. Otherwise the dialog title states the count,
                // e.g. three selected ids give "确认删除3条关注吗?".
                if (idList.size() > 0) {
                    new CommonDialog.Builder(NewFocusedAty.this)
                            .setTitle("确认删除" + idList.size() + "条关注吗?")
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

    @Override
    public void readMsgSucc(MyMsgResponse myMsgResponse) {

    }

    @Override
    public void getMsgSucc(MyMsgResponse myMsgResponse) {
        // Ends the refresh or load-more animation first, whatever the response holds.
        stop();
        List<MessageCountBean> data = myMsgResponse.getData();
        // A refresh replaces the list: clearing here means page 1 is appended to an empty list.
        if(isRefresh){
            isRefresh = false;
            dataMoreList.clear();
        }
        // An empty first page shows the empty view, while an empty later page only tells the
        // layout there is nothing more to load.
        if(data == null || data.size() == 0){
            if(pageNum == 1){
                lvNewFocused.setVisibility(View.GONE);
                noMessage.setVisibility(View.VISIBLE);
            }else{
                smartrefreshLayout.setNoMoreData(true);
            }
        }else {
            lvNewFocused.setVisibility(View.VISIBLE);
            noMessage.setVisibility(View.GONE);
        }
        // A page is expected to hold 10 items. A page with fewer, e.g. 7, marks the end so
        // load-more stops, while exactly 10 keeps it open. A null first entry counts as no data.
        if(data != null && data.size() > 0 && data.get(0) != null){
           dataMoreList.addAll(data);
            if(data.size()<10){
                smartrefreshLayout.setNoMoreData(true);
            }else{
                smartrefreshLayout.setNoMoreData(false);
            }
        }else{
            smartrefreshLayout.setNoMoreData(true);
        }
        // Applied on every response, so the adapter always shows the whole accumulated list.
        newFocusedAdp.setItemList(dataMoreList);
    }

    @Override
    public void deleteMsgSucc(MyMsgResponse myMsgResponse) {
        ToastUtil.showShort("删除成功");
        // For each selected id, removes the first loaded item with that id. The inner break stops
        // after one match, so each id removes at most one item.
        int selDataSize = idList.size();
        for (int i = 0; i < selDataSize; i++) {
            for (int j = 0; j < dataMoreList.size(); j++) {
                if (dataMoreList.get(j).getMessageId().equals(idList.get(i))) {
                    dataMoreList.remove(j);
                    break;
                }
            }
        }
        // Shows the empty view once nothing is left; the list view itself is not hidden here.
        if(dataMoreList.size() == 0){
            noMessage.setVisibility(View.VISIBLE);
        }
        // Resets the visible edit state: selection cleared, label back to "编辑", adapter out of
        // select mode and bottom bar hidden.
        idList.clear();
        tvEditor.setText("编辑");
        newFocusedAdp.setData(false);
        llBottom.setVisibility(View.GONE);
        newFocusedAdp.setItemList(dataMoreList);
        newFocusedAdp.setIdList(idList);
    }

    @Override
    public void deleteAllMsgSucc(MyMsgResponse myMsgResponse) {
        ToastUtil.showShort("删除成功");
        // Clears both the selection and every loaded item, then shows the empty view, whatever the
        // response holds.
        idList.clear();
        dataMoreList.clear();
        tvEditor.setText("编辑");
        newFocusedAdp.setData(false);
        llBottom.setVisibility(View.GONE);
        newFocusedAdp.setItemList(dataMoreList);
        newFocusedAdp.setIdList(idList);
        noMessage.setVisibility(View.VISIBLE);
    }


    @Override
    public void postSucc(int position) {
    }

    @Override
    public void newsCommentLikeSucc() {

    }

    @Override
    public void cancelLikeSucc(int position) {

    }

    @Override
    public void newsCommentSucc() {

    }

    @Override
    public void commentSucc() {

    }

    @Override
    public void stopRefresh() {

    }

    @Override
    public void initView() {

    }

    @Override
    public boolean nbtstat() {
        // Returns whether a network is available. When none is, it shows a toast and ends any
        // running refresh or load-more animation.
        boolean netFlag = AppUtils.hasNetwork(this);
        if (!netFlag) {
            showToast("请检查网络");
            stop();
        }
        return netFlag;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public MessageModel createModel() {
        return new MessageImpl();
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Moves to the next page. The response is appended to dataMoreList because isRefresh stays
        // false.
        pageNum = pageNum + 1;
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from page 1, flags the next response to replace the list, and turns load-more
        // on again.
        pageNum = 1;
        isRefresh = true;
        smartrefreshLayout.setEnableLoadMore(true);
        getPresenter().messageContentsPage(messageType, "", pageNum);
    }

    public void stop() {
        // Called from getMsgSucc and nbtstat; finishLoadMore(10) ends load-more after a 10 ms
        // delay.
        smartrefreshLayout.finishRefresh();
        smartrefreshLayout.finishLoadMore(10);
    }
}
