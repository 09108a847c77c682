/*
 * Declares a search presenter that adds nothing to SearchBasePresenter beyond binding
 * SearchPlaceModel and SearchPlaceView as its model and view types.
 */
package com.brameria.haiwainet.ui.home.presenter;

import com.brameria.haiwainet.ui.home.model.SearchPlaceModel;
import com.brameria.haiwainet.ui.home.view.SearchPlaceView;

public class SearchPlacePresenter extends SearchBasePresenter<SearchPlaceModel, SearchPlaceView>{
}
