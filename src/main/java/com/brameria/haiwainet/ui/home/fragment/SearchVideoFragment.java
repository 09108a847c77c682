/*
 * Extends SearchNewsFragment, adding only public contentType and searchType fields.
 */
package com.brameria.haiwainet.ui.home.fragment;

/**
 * 搜索视频
 */
public class SearchVideoFragment extends SearchNewsFragment {

	public String contentType = "CT003";
	public String searchType = "视频";//当前停留的搜索页
}
