/*
 * Handles follow, unfollow and fan-list requests for the fans screen. Each method stops early if
 * no view is attached or nbtstat() is false, then subscribes to the model's Observable. Status 200
 * calls the view's success method, and any other status shows the server's message. The follow and
 * unfollow methods pass a position back so the view can update that row. The terminal callbacks
 * close the progress dialog and, for the list, stop refreshing.
 */
package com.brameria.haiwainet.ui.mine.presenter;

import com.brameria.haiwainet.framework.network.BaseResponse;
import com.brameria.haiwainet.framework.util.LogUtils;
import com.brameria.haiwainet.ui.mine.bean.MyConcernsResponse;
import com.brameria.haiwainet.ui.mine.bean.SaveConcernResponse;
import com.brameria.haiwainet.ui.mine.model.FansModel;
import com.brameria.haiwainet.ui.mine.view.FansView;

import mvp.cn.rx.MvpRxPresenter;

import rx.Subscriber;

public class FansPresenter extends MvpRxPresenter<FansModel, FansView> {


    /**
     * 添加关注
     * @param memberId  登录人ID
     * @param tomemberId  被关注人ID
     */
    public void saveConcern(String memberId, String tomemberId,int position) {
        // Shows a progress dialog only after both guards pass, so an early return never leaves an
        // open dialog behind.
        if (getView()==null||!getView().nbtstat()) return;
        getView().showProgressDialog();
        getModel().saveConcern(memberId, tomemberId).subscribe(new Subscriber<SaveConcernResponse>() {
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
            public void onNext(SaveConcernResponse  mResponse) {
                // A null response is ignored; the dialog is closed later by onCompleted or
                // onError.
                if (getView()==null||mResponse==null) return;
                if (mResponse.getStatus() != 200) {
                	getView().showToast(mResponse.getMessage());
                    return;
                }
                // The data payload of SaveConcernResponse is passed on together with the row
                // position given by the caller.
                getView().attSucc(mResponse.getData(),position);
            }
        });
    }
    
    /**
     * 取消关注
     */
    public void deleteConcern(String memberId, String tomemberId,int position) {
    	// Same guard order as saveConcern: no view or a false nbtstat() returns before any dialog
    	// is shown.
    	if (getView()==null||!getView().nbtstat()) return;
    	getView().showProgressDialog();
    	getModel().deleteConcern(memberId, tomemberId).subscribe(new Subscriber<BaseResponse>() {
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
    		public void onNext(BaseResponse  mResponse) {
    			if (getView()==null||mResponse==null) return;
    			if (mResponse.getStatus() != 200) {
    				getView().showToast(mResponse.getMessage());
    				return;
    			}
    			// Only the position is reported back; the response body beyond its status and
    			// message is not read.
    			getView().cancelSucc(position);
    		}
    	});
    }

    /**
     * 粉丝列表
     */
    public void getFans(String memberId, String longitude, String latitude,int pageNo) {
    	// The two guards are split, unlike the follow methods, so that a false nbtstat() can still
    	// stop the refresh indicator.
    	if (getView()==null) {
            return;
        }
        if (!getView().nbtstat()) {
            getView().stopRefresh();
            return;
        }
    	// No dialog is opened for the list, but both terminal callbacks dismiss one and stop
    	// refreshing.
    	getModel().getFans(memberId, longitude, latitude,pageNo).subscribe(new Subscriber<MyConcernsResponse>() {
            @Override
            public void onCompleted() {
                if (getView()!=null){
                    getView().dismissProgressDialog();
                	getView().stopRefresh();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (getView()!=null){
                    LogUtils.d("接口异常"+e);
                    getView().dismissProgressDialog();
                    getView().stopRefresh();
                }
            }

            @Override
            public void onNext(MyConcernsResponse myFansResponse) {
            	if (getView()!=null){
                    // A null response stops refreshing without showing a message.
                    if (myFansResponse==null){
                    	getView().stopRefresh();
                        return;
                    }
                    // For a status other than 200, the toast is shown before refreshing stops, and
                    // getFan is skipped.
                    if (myFansResponse.getStatus()!= 200){
                    	getView().showToast(myFansResponse.getMessage());
                        getView().stopRefresh();
                        return;
                    }
                    // Only a status-200 response reaches here; its data list goes to getFan, and
                    // onCompleted stops the refresh afterwards.
                    getView().getFan(myFansResponse.getData());
                }
            }
        });
    }


}
