/*
 * Reply wrapping one ChildSpecialVoCBean as data. It is Serializable, so Java serialization of it
 * also needs the data object to be serializable.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.io.Serializable;

public class SpecialDetailResponse extends BaseResponse implements Serializable {

    private ChildSpecialVoCBean data;

    public ChildSpecialVoCBean getData() {
        return data;
    }

    public void setData(ChildSpecialVoCBean data) {
        this.data = data;
    }

}
