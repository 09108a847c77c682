/*
 * Supplies a pager with one PlaceholderFragment per page layout, created on demand from
 * mCatalogList. The list comes either straight from setLayoutList or is converted from
 * HWLayoutBean, and mSysFlag decides which argument slot of newInstance receives the page.
 */
package com.brameria.haiwainet.ui.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brameria.haiwainet.ui.home.bean.newspapers.layout.HWLayoutBean;
import com.brameria.haiwainet.ui.home.bean.newspapers.layout.LayoutBean;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.brameria.haiwainet.ui.home.fragment.newspapers.PlaceholderFragment;

import java.util.List;

public class DummyAdapter extends FragmentStatePagerAdapter {
	
    private List<LayoutBean> mCatalogList;
    private boolean mSysFlag ;
    public DummyAdapter(FragmentManager fm,boolean sysFlag) {
        super(fm);
        this.mSysFlag = sysFlag;
    }

    /**
     * Keeps the given reference; neither setter calls notifyDataSetChanged.
     */
    public void setLayoutList(List<LayoutBean> catalogList) {
        mCatalogList = catalogList;
    }

    /**
     * HW pages arrive as HWLayoutBean, but the pages read LayoutBean, which has the same fields:
     * each page is copied through JSON, leaving out the items' link back to their page.
     */
    public void setHWLayoutList(List<HWLayoutBean> list) {
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Skips every field whose declared type is HWLayoutBean, at any depth of the
                // object graph.
                return f.getDeclaredClass() == HWLayoutBean.class;
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        }).create();
        // Fields are matched by name, so anything LayoutBean lacks is dropped; the result is a new
        // list of new objects.
        mCatalogList = gson.fromJson(gson.toJson(list), new TypeToken<List<LayoutBean>>() {
        }.getType());
    }

    @Override
    public Fragment getItem(int position) {
    	// Page numbers are 1-based; when mSysFlag is false the bean goes in the third slot, and
    	// when it is true it goes in the fourth.
    	if(!mSysFlag){
    		Fragment fragment = PlaceholderFragment.newInstance(position + 1,mSysFlag,mCatalogList.get(position),null);
    		return fragment;
    	}else{
    		Fragment fragment = PlaceholderFragment.newInstance(position + 1,mSysFlag,null,mCatalogList.get(position));
    		return fragment;
    	}
    }

    @Override
    public int getCount() {
        // Before any setter has been called the list is null, and the pager then shows no pages.
        if (mCatalogList == null || mCatalogList.size() == 0) {
            return 0;
        }
        return mCatalogList.size();
    }
}
