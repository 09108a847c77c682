/*
 * Redeclares the inherited searchHotWordData with @Override and adds no new operations.
 */
package com.brameria.haiwainet.ui.home.model;

import rx.Observable;

public interface SearchPlaceModel extends SearchBaseModel {

    @Override
    Observable searchHotWordData();
}
