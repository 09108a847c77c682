/*
 * Serializable holder for one image point: latitude and longitude as doubles, an image URL and a
 * numeric id, each with a plain getter and setter; unset coordinates and id read as 0.
 */
package com.brameria.haiwainet.ui.nearby.bean;

import java.io.Serializable;

public class Points implements Serializable{
	private double imgLat;
	private double imgLon;
	private String imgUrl;
	private long id;
	
	public void setImgUrl(String imgUrl)
	{
		this.imgUrl = imgUrl;
	}
	
	public String getImgUrl()
	{
		return this.imgUrl;
	}
	
	public void setImgLon(double imgLon)
	{
		this.imgLon = imgLon;
	}
	
	public double getImgLon()
	{
		return this.imgLon;
	}
	
	public void setImgLat(double imgLat)
	{
		this.imgLat = imgLat;
	}
	
	public double getImgLat()
	{
		return this.imgLat;
	}

	public void setId(long id) {
		this.id = id;
	}

	public long getId() {
		return id;
	}
}
