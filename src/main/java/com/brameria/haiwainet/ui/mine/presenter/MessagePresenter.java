/*
 * Handles messages for a MessageView through MessageModel: fetching by template code, paging by
 * type and read flag, sending a list of ids to messageContents, and deleting either listed ids or
 * all messages of one type. Every method returns at once when no view is attached. When nbtstat()
 * is false, every method stops the refresh indicator without sending a request. Each response is a
 * MyMsgResponse. Success goes to a view method named for the action, and failure goes to a toast.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.retrofit.RxSubscriberCallBack;
import com.brameria.haiwainet.framework.util.StringUtil;
import com.brameria.haiwainet.ui.mine.bean.MyMsgResponse;
import com.brameria.haiwainet.ui.mine.model.MessageModel;
import com.brameria.haiwainet.ui.mine.view.MessageView;

import java.util.List;

import mvp.cn.rx.MvpRxPresenter;

public class MessagePresenter extends MvpRxPresenter<MessageModel, MessageView> {

    /**
     * The null view check comes first so that nbtstat() is never called on a detached view.
     */
    public void userMessages(String templateCode) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().userMessages(templateCode).subscribe(new RxSubscriberCallBack<MyMsgResponse>(getView()) {
            @Override
            public void onSuccess(MyMsgResponse myMsgResponse) {
                if (getView() != null) {
                    getView().getMsgSucc(myMsgResponse);
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    // Only this failure path passes the message through StringUtil.setStrText
                    // before showing it; the other methods show the raw message.
                    getView().showToast(StringUtil.setStrText(message));
                }
            }
        });
    }

    /**
     * pageNum goes to the model unchanged, so the caller tracks pages. Results arrive through the
     * same getMsgSucc as userMessages.
     */
    public void messageContentsPage(String messageType, String isRead, int pageNum) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().messageContentsPage(messageType, isRead, pageNum).subscribe(new RxSubscriberCallBack<MyMsgResponse>(getView()) {

            @Override
            public void onSuccess(MyMsgResponse myMsgResponse) {
                if (getView() != null) {
                    getView().getMsgSucc(myMsgResponse);
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * This overload shares its name with the paging method. It calls the model's messageContents
     * with a list of ids and reports through readMsgSucc instead of getMsgSucc.
     */
    public void messageContentsPage(List<String> idList) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().messageContents(idList).subscribe(new RxSubscriberCallBack<MyMsgResponse>(getView()) {

            @Override
            public void onSuccess(MyMsgResponse myMsgResponse) {
                if (getView() != null) {
                    getView().readMsgSucc(myMsgResponse);
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }

    /**
     * Deletes only the listed ids; deleteAllMessageContents covers a whole messageType in one
     * request.
     */
    public void deleteMessageContents(List<String> idList) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().deleteMessageContents(idList).subscribe(new RxSubscriberCallBack<MyMsgResponse>(getView()) {

            @Override
            public void onSuccess(MyMsgResponse myMsgResponse) {
                if (getView() != null) {
                    getView().deleteMsgSucc(myMsgResponse);
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }

    public void deleteAllMessageContents(String messageType) {
        if (getView() == null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
        getModel().deleteAllMessageContents(messageType).subscribe(new RxSubscriberCallBack<MyMsgResponse>(getView()) {

            @Override
            public void onSuccess(MyMsgResponse myMsgResponse) {
                // deleteAllMsgSucc receives the response object exactly as it arrived.
                if (getView() != null) {
                    getView().deleteAllMsgSucc(myMsgResponse);
                }
            }

            @Override
            public void onFailed(String message) {
                if (getView() != null) {
                    getView().showToast(message);
                }
            }
        });
    }
}
