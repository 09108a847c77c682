/*
 * Extends MyCircleModel with calls to search all circles, page through circles under a parent id,
 * and send a collection behavior.
 */
package com.brameria.haiwainet.ui.circle.model;

import rx.Observable;

public interface FindCircleModel extends MyCircleModel {
    Observable getAllCircle(String searchName, int current);

    Observable getCircle(int pageNo, int pageSize, String parentId);

    Observable newsCollection(String contentCode, String contentType, int behaviorValue, String relatedMediaId, String relatedMediaType, String relatedPgcId);
}
