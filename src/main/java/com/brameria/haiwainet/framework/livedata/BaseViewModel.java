/*
 * Returns the ItemViewModel kept in the given ViewModelStore, creating it with the
 * application-bound Android view-model factory if that store holds none yet.
 */
package com.brameria.haiwainet.framework.livedata;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.brameria.haiwainet.framework.application.SoftApplication;

public class BaseViewModel {

    public static ItemViewModel getViewModel(ViewModelStore viewModelStore){
       return new ViewModelProvider(viewModelStore,ViewModelProvider.AndroidViewModelFactory.getInstance(SoftApplication.softApplication)).get(ItemViewModel.class);
    }

}
