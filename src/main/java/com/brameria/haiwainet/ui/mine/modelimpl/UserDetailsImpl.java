/*
 * Forwards user detail requests to RetrofitUtils static methods after a discarded
 * getBaseAppInstance call. Two names differ: getUserDetails calls RetrofitUtils.getUserInfo, and
 * updateUserInfo calls getUserAmend with the whole LoginBean.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.login.bean.LoginBean;
import com.brameria.haiwainet.ui.mine.model.UserDetailsModel;

import java.util.List;

import rx.Observable;

public class UserDetailsImpl implements UserDetailsModel {
    @Override
    public Observable getUserDetails(String memberId) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getUserInfo(memberId);
    }

    @Override
    public Observable updateUserInfo(LoginBean loginBean) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getUserAmend(loginBean);
    }

    @Override
    public Observable getCoupleBack(String content, String phone, List<String> imageList, String dicKey, String dicValue) {
        RetrofitUtils.getBaseAppInstance();
        // The content, phone, image list, dicKey and dicValue pass through in the same order.
        return RetrofitUtils.getCoupleBack( content, phone,  imageList,  dicKey,  dicValue);
    }

    @Override
    public Observable putImage(String[] files, Boolean isCompress) {
        RetrofitUtils.getBaseAppInstance();
        // The files array and the isCompress flag go through as given; any compression is left to
        // RetrofitUtils.putImage.
        return RetrofitUtils.putImage(files,isCompress);
    }

    @Override
    public Observable getQuestion(String indexCode,int status) {
        RetrofitUtils.getBaseAppInstance();
        return RetrofitUtils.getQuestion( indexCode,status);
    }


}
