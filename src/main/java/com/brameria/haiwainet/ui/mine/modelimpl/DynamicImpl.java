/*
 * Data source for topic requests: listing a member's topics by page and location, posting a
 * comment, and liking or unliking a topic. In each method, RetrofitUtils.getSNSInstance() runs
 * first and its return value is discarded. The method then returns the untyped Observable from the
 * matching static RetrofitUtils call, and subscribing is left to the caller.
 */
package com.brameria.haiwainet.ui.mine.modelimpl;

import com.brameria.haiwainet.framework.network.retrofit.RetrofitUtils;
import com.brameria.haiwainet.ui.mine.model.DynamicModel;

import rx.Observable;

public class DynamicImpl implements DynamicModel{


	/**
	 * 获得话题
	 */
	@Override
	public Observable myTopics(String memberId, String longitude, String latitude,int pageNo) {
		// Called only for its effect; the instance it returns is not used, and the request is made
		// through a static method afterwards.
		RetrofitUtils.getSNSInstance();
		return RetrofitUtils.myTopics(memberId, longitude, latitude, pageNo);
	}


	/**
	 * 评论
	 */
	@Override
	public Observable save(String memberId, int consumerFlag,String topicId, String parentId, String latitude, String longitude,String address, String content, String isAnonymous) {
		RetrofitUtils.getSNSInstance();
		return RetrofitUtils.save(memberId, consumerFlag, topicId, parentId, latitude, longitude, address, content, isAnonymous);
	}

	/**
	 * 当前用户对话题点赞
	 */
	@Override
	public Observable upTopic(String memberId, String topicId) {
		RetrofitUtils.getSNSInstance();
		return RetrofitUtils.upTopic(memberId, topicId);
	}

	/**
	 * 取消赞
	 */
	@Override
	public Observable deleteUpTopic(String memberId, String topicId) {
		RetrofitUtils.getSNSInstance();
		return RetrofitUtils.deleteUpTopic(memberId, topicId);
	}
	
}
