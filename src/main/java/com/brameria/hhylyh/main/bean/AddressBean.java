/*
 * Pairs each of province, city and district with a matching code string.
 */
package com.brameria.hhylyh.main.bean;

public class AddressBean {
	public String province;
	public String provinceCode;
	public String city;
	public String cityCode;
	public String district;
	public String districtCode;
}
