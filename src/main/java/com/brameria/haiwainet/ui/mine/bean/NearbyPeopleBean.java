/*
 * Public fields for one person, all kept as Strings, including coordinates and time.
 */
package com.brameria.haiwainet.ui.mine.bean;

public class NearbyPeopleBean {

	public String memberId;
	public String sex;
	public String nickname;
	public String avatar;
	public String longitude;
	public String latitude;
	public String locationType;
	public String address;
	public String signTime;

}
