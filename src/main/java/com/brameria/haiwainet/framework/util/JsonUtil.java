/*
 * Parses server JSON into a ResponseBean with Gson, and turns any object back into JSON.
 */
package com.brameria.haiwainet.framework.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.brameria.haiwainet.framework.base.ResponseBean;

public class JsonUtil {
	final static String TAG = "JsonUtil";

	public static ResponseBean getResponseBean(String str) {
		// Null or empty input and any parse exception both yield a fresh ResponseBean whose result
		// holds a generic retry message, so callers get an error text instead of an exception.
		if (!TextUtils.isEmpty(str)) {
			try {
				return new Gson().fromJson(str, ResponseBean.class);
			} catch (Exception e) {
				ResponseBean responseBean = new ResponseBean();
				responseBean.setResult("好像遇到点问题，请稍后再试");
				return responseBean;
			}
		}
		ResponseBean responseBean = new ResponseBean();
		responseBean.setResult("好像遇到点问题，请稍后再试");
		return responseBean;
	}

	public static String Object2Json(Object object) {
		return new Gson().toJson(object);
	}
}
