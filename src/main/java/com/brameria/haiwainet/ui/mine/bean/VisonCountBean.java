/*
 * Holds a single String `_id` field.
 */
package com.brameria.haiwainet.ui.mine.bean;

public class VisonCountBean {

	public String _id;

}
