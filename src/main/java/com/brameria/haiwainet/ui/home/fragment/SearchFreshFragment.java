/*
 * Search tab for fresh news, with content type "CT007".
 */
package com.brameria.haiwainet.ui.home.fragment;

// 新鲜事
public class SearchFreshFragment extends SearchNewsFragment {
    public String contentType = "CT007";
    public String searchType = "新鲜事";

}
