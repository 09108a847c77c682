/*
 * Gives screens the shared ItemLiveData and forwards add and clear calls to it. init replaces the
 * shared instance and points this model at the new one.
 */
package com.brameria.haiwainet.framework.livedata;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.List;

public class ItemViewModel extends ViewModel {

    /**
     * This field is read again in init() after resetLivedata(), so it follows the current instance.
     */
    private ItemLiveData itemLiveData = ItemLiveData.getInstance();

    public void init() {
        itemLiveData.resetLivedata();
        itemLiveData = ItemLiveData.getInstance();
    }

    /**
     * Returns whichever instance is current at call time. Observers that subscribed before init
     * keep watching the replaced instance.
     */
    public MutableLiveData<List<BaseSearchBean>> getListLiveData(){
        return itemLiveData;
    }

    public void addItem(BaseSearchBean searchBean){
        itemLiveData.setItem(searchBean);
    }

    public void removeAll(){
        itemLiveData.removeAll();
    }
}
