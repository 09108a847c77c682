/*
 * Carries a push message's id and content alongside the base response fields, and prints both in
 * toString.
 */
package com.brameria.haiwainet.jpush;

import com.brameria.haiwainet.framework.network.BaseResponse;

public class JpushBean extends BaseResponse {

	private static final long serialVersionUID = 7186526560446769302L;
	public String msgId;
	public String content;

	@Override
	public String toString() {
		return "JpushBean{" +
				", msgId='" + msgId + '\'' +
				", content='" + content + '\'' +
				'}';
	}
}
