/*
 * Extends SearchBaseModel with two operations; position and keyword are ints in searchVideos,
 * while newUninterested takes position as a String.
 */
package com.brameria.haiwainet.ui.home.model;

import rx.Observable;

public interface SearchVideoModel extends SearchBaseModel {
    Observable searchVideos(String searchKey, String memberName, String phoneModel, String userId, String autoNewsId, int position, int keyword, String token);

    Observable newUninterested(String platformId,String location ,String userId,String  position);
}
