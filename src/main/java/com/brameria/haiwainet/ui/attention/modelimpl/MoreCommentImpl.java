/*
 * Implements MoreCommentModel by handing both calls to the RetrofitUtils base app instance,
 * keeping no state and changing no argument.
 */
package com.brameria.haiwainet.ui.attention.modelimpl;

import com.brameria.haiwainet.framework.bean.CommentRequestBean;
import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.attention.model.MoreCommentModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class MoreCommentImpl implements MoreCommentModel {

    @Override
    public Observable commentReplies(CommentRequestBean commentRequestBean) {
        return RetrofitUtils.getBaseAppInstance().commentReplies(commentRequestBean);
    }

    @Override
    public Observable commentSearch(BaseSwitch baseSwitch, String type, String order, String pCid, String page, String pageSize, String entityId, String memberId, String objType) {
        // The nine values, including the BaseSwitch, go through in the interface's order; swapping
        // two string parameters such as page and pageSize would still compile.
        return RetrofitUtils.getBaseAppInstance().commentSearch(baseSwitch,type,order,pCid,page,pageSize,entityId,memberId,objType);
    }
}
