/*
 * Article search tab, with content types "CT001,CT002".
 */
package com.brameria.haiwainet.ui.home.fragment;

// 文章
public class SearchArticleFragment extends SearchNewsFragment {

    public String contentType = "CT001,CT002";
    public String searchType = "资讯";


}
