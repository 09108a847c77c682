/*
 * Wraps the search-page reply; its data object holds the search history list and the hot word list
 * as separate lists.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.framework.network.BaseResponse;

import java.util.List;

public class SearchHistoryResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested payload type; both lists start null and are only filled through their setters, so
     * readers should check before iterating.
     */
    public static class DataBean {
        private List<SearchHistoryBean> searchHistoryList;
        private List<SearchWordBean> searchHotWordList;

        public List<SearchHistoryBean> getSearchHistoryList() {
            return searchHistoryList;
        }

        public void setSearchHistoryList(List<SearchHistoryBean> searchHistoryList) {
            this.searchHistoryList = searchHistoryList;
        }

        public List<SearchWordBean> getSearchHotWordList() {
            return searchHotWordList;
        }

        public void setSearchHotWordList(List<SearchWordBean> searchHotWordList) {
            this.searchHotWordList = searchHotWordList;
        }

    }
}
