/*
 * BaseSearchBean under another name; it adds no fields.
 */
package com.brameria.haiwainet.ui.home.bean;

import com.brameria.haiwainet.ui.video.bean.BaseSearchBean;

public class NewsInfoBean extends BaseSearchBean {
}
