/*
 * Implements AloneModel; unlike the sibling implementations here, it makes no RetrofitUtils call.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.ui.mine.model.AloneModel;

import rx.Observable;

public class Aloneimpl implements AloneModel {
    @Override
    public Observable upTopic(String memberId, String topicId) {
        return null;
    }
}
