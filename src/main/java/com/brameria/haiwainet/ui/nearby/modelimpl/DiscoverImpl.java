/*
 * Implements DiscoverModel by forwarding each call to the shared base Retrofit service instance
 * and returning its Observable unchanged, with no scheduling or mapping done here.
 */
package com.brameria.haiwainet.ui.nearby.modelimpl;

import android.content.Context;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.nearby.model.DiscoverModel;
import com.brameria.haiwainet.ui.video.bean.BaseSwitch;

import rx.Observable;

public class DiscoverImpl  implements DiscoverModel {

    @Override
    public Observable queryAllType(Context context, int pageNum, String contentType,
                                   String columnId, String topicId, String circleId, String keyWord, String keyWordArr, String templateType, BaseSwitch baseSwitch) {
        // An empty string fills the service parameter after contentType, which this model gives
        // callers no way to set; all other arguments keep their order.
        return RetrofitUtils.getBaseAppInstance().queryAllDiscoverType(context,pageNum, contentType,
                "", columnId, topicId,    circleId,     keyWord,  keyWordArr,  templateType,  baseSwitch);
    }

    @Override
    public Observable ad(int advertCode) {

        return RetrofitUtils.getBaseAppInstance().ad(advertCode);
    }

    @Override
    public Observable getAdVert(int advId) {
        return RetrofitUtils.getBaseAppInstance().getAdVert(advId);
    }
}
