/*
 * Keeps one shared, observable list of search beans with at most one entry per id. setItem
 * replaces or appends an entry and posts the whole list, removeAll posts null, and resetLivedata
 * makes later getInstance calls return a fresh, empty object.
 */
package com.brameria.haiwainet.framework.livedata;

import androidx.lifecycle.MutableLiveData;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

import java.util.ArrayList;
import java.util.List;

public class ItemLiveData extends MutableLiveData<List<BaseSearchBean>> {

    private static ItemLiveData instance;

    // The most recently set or posted list, before postValue has delivered it.
    private List<BaseSearchBean> latest;

    public static ItemLiveData getInstance(){
        if (instance==null){
            instance = new ItemLiveData();
        }
        return instance;
    }

    private ItemLiveData() {
    }

    @Override
    public void setValue(List<BaseSearchBean> value) {
        latest = value;
        super.setValue(value);
    }

    /**
     * Works on the same list object that was last posted, changing it in place. For example, with
     * [A(id 1), B(id 2)], a bean with id 2 replaces B, and a bean with id 3 is added at the end.
     * The id of searchBean must not be null while the list has entries, because getId().equals is
     * called on it.
     */
    public void setItem(BaseSearchBean searchBean){
        List<BaseSearchBean> beans = latest;
        if (beans!=null){
            Boolean isF = false;
            for (BaseSearchBean bean : beans) {
                if (searchBean.getId().equals(bean.getId())){
                    beans.set(beans.indexOf(bean),searchBean);
                    isF = true;
                    break;
                }
            }
            if (!isF){
                beans.add(searchBean);
            }
        }else {
            beans = new ArrayList<>();
            beans.add(searchBean);
        }
        latest = beans;
        postValue(beans);
    }

    public void removeAll(){
        latest = null;
        // Clears latest as well, so the next setItem starts a new list instead of bringing back
        // the old entries.
        postValue(null);
    }

    public void resetLivedata(){
        // Only the static reference changes. This object and its observers stay attached to each
        // other.
        instance = new ItemLiveData();
    }
}
