/*
 * Publish model that turns post publishing, image upload and circle listing into Observables from
 * RetrofitUtils, keeping no state of its own.
 */
package com.brameria.haiwainet.ui.main.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.main.bean.PublishRequestBean;
import com.brameria.haiwainet.ui.main.model.PublishModel;

import rx.Observable;

public class PublishImpl implements PublishModel {

    public PublishImpl() {
    }

    @Override
    public Observable publish(PublishRequestBean publishRequestBean) {
        return RetrofitUtils.publish(publishRequestBean);
    }

    @Override
    public Observable putImage(String[] fileStrs, Boolean compress) {
        return RetrofitUtils.putImage(fileStrs, compress);
    }

    @Override
    public Observable getMyCircle(int current) {
        // My circles are requested 20 per page, starting from whatever page the caller passes.
        return RetrofitUtils.getBaseAppInstance().getMyCircle(current, 20);
    }

    @Override
    public Observable getAllCircle(String searchName, int current) {
        // The all-circles search uses a fixed page size of 5, unlike the 20 used for my circles.
        return RetrofitUtils.getBaseAppInstance().getAllCircle(searchName, current, 5);
    }

}
