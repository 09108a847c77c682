/*
 * Drives the topic screen. Each method checks that a view is attached and that nbtstat() returns
 * true, then subscribes to the model's Observable. In onNext, status 200 counts as success and
 * calls the view's success method; any other status shows the server's message. onCompleted and
 * onError close the progress dialog, and for the topic list they also stop the refresh indicator.
 * Every callback rechecks getView(), because the view can detach before the response arrives.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.bean.MyDynamicResponse;
import com.brameria.haiwainet.ui.mine.model.DynamicModel;
import com.brameria.haiwainet.ui.mine.view.DynamicView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class DynamicPresenter extends MvpRxPresenter<DynamicModel, DynamicView> {


    /**
     * 获得话题
     */
    public void myTopics(String memberId, String longitude, String latitude,int pageNo) {
    	// With no view attached, nothing is requested and no UI is touched.
    	if (getView()==null) {
            return;
        }
        // When nbtstat() is false, the refresh indicator is still stopped before returning so it
        // does not keep spinning with no request behind it.
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
    	// No progress dialog is opened here, but both terminal callbacks dismiss one, closing any
    	// the screen opened itself.
    	getModel().myTopics(memberId, longitude, latitude,pageNo).subscribe(new Subscriber<MyDynamicResponse>() {
            @Override
            public void onCompleted() {
                if (getView()!=null){
                	getView().stopRefresh();
                	getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    LogUtils.d("接口异常"+e);
                    getView().stopRefresh();
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(MyDynamicResponse myResponse) {
            	if (getView()!=null){
                    // A null response only stops refreshing; no message is shown and the list
                    // keeps its data.
                    if (myResponse==null){
                    	getView().stopRefresh();
                        return;
                    }
                    // Example: a status of 500 stops refreshing and toasts getMessage(); setData
                    // is skipped.
                    if (myResponse.getStatus()!= 200){
                        getView().stopRefresh();
                        getView().showToast(myResponse.getMessage());
                        return;
                    }
                    // On success the refresh indicator is not stopped here; that is left to
                    // onCompleted, which follows onNext.
                    getView().setData(myResponse.getData());
                }
            }
        });
    }
    
    /**
     * 评论
     */
    public void save(String memberId,int consumerFlag, String topicId, String parentId, String latitude, String longitude,String address, String content, String isAnonymous) {
        // The dialog shown next is closed in onCompleted or onError, one of which ends the
        // subscription.
        if (getView()==null||!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().save(memberId, consumerFlag, topicId, parentId, latitude, longitude, address, content, isAnonymous).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView()!=null){
                	getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    LogUtils.d("接口异常"+e);
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(BaseResponse myResponse) {
            	// A null response or a detached view drops the result silently; the dialog is
            	// still closed by the terminal callback.
            	if (getView()==null||myResponse==null) return;
                if (myResponse.getStatus() != 200) {
                	getView().showToast(myResponse.getMessage());
                	return;
                }
                // Reached only for status 200.
                getView().commentSucc();
            }
        });
    }

    /**
     * 当前用户对话题点赞
     */
    public void upTopic(String memberId, String topicId,int position) {
        // The position is not sent to the server; it is passed back to liketSucc so the view can
        // update the matching row.
        if (getView()==null||!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().upTopic(memberId, topicId).subscribe(new Subscriber<BaseResponse>() {
            @Override
            public void onCompleted() {
                if (getView()!=null){
                	getView().dismissProgressDialog();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    LogUtils.d("接口异常"+e);
                    getView().dismissProgressDialog();
                }
            }

            @Override
            public void onNext(BaseResponse myResponse) {
            	if (getView()==null||myResponse==null) return;
                if (myResponse.getStatus() != 200) {
                	getView().showToast(myResponse.getMessage());
                	return;
                }
                getView().liketSucc(position);
            }
        });
    }

    
    /**
     * 取消赞
     */
    public void deleteUpTopic(String umemberId, String topicId,int position) {
    	 // Unlike upTopic, no progress dialog is shown before this request, though the callbacks
    	 // still dismiss one.
    	 if (getView()==null||!getView().nbtstat()) return;
    	 getModel().deleteUpTopic(umemberId, topicId).subscribe(new Subscriber<BaseResponse>() {
             @Override
             public void onCompleted() {
                 if (getView()!=null){
                	 getView().dismissProgressDialog();
                 }
             }

             @Override
             public void onError(Throwable e) {
                 if (getView()!=null){
                     LogUtils.d("接口异常"+e);
                     getView().dismissProgressDialog();
                 }
             }

             @Override
             public void onNext(BaseResponse myResponse) {
            	 if (getView()==null||myResponse==null) return;
                 if (myResponse.getStatus() != 200) {
                	 getView().showToast(myResponse.getMessage());
                 	return;
                 }
                 // Receives the same position the caller passed in, so the view can update that
                 // row.
                 getView().cancelLiketSucc(position);
             }
         });
    }
    
}
