/*
 * Serializable holder for a saved address. It keeps administrative codes, their display names both
 * from the server and from a map lookup, coordinates and timestamps, all as Strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class RegularLocationBean implements Serializable
{
	private static final long serialVersionUID = 0x13L;
	
	public String accountid;
	public String city;// "630100",
	public String citybymap;// "西宁市",
	public String cityname;// "西宁市",
	public String createtime;// "1453856614000",
	public String detailedaddress;
	public String district;// "630102",
	public String districtbymap;// "城东区",
	public String districtname;// "城东区",
	public String id;
	/**
	 * Latitude and longitude are Strings, so callers must parse them before any numeric or map
	 * work. Double.parseDouble throws on null or non-numeric text.
	 */
	public String latitude;
	public String longitude;
	public String province;// "63",
	public String provincebymap;// "青海省",
	public String provincename;// "青海省",
	public String updatetime;// "1453856614000"
	public String ismain;// 是否是默认地址
	
	@Override
	public String toString() {
		return "RegularLocationBean [accountid=" + accountid + ", city=" + city + ", citybymap=" + citybymap
				+ ", cityname=" + cityname + ", createtime=" + createtime + ", detailedaddress=" + detailedaddress
				+ ", district=" + district + ", districtbymap=" + districtbymap + ", districtname=" + districtname
				+ ", id=" + id + ", latitude=" + latitude + ", longitude=" + longitude + ", province=" + province
				+ ", provincebymap=" + provincebymap + ", provincename=" + provincename + ", updatetime=" + updatetime
				+ "]";
	}
	
}
