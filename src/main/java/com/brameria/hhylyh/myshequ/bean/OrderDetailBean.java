/*
 * Order detail record holding OrderBean's fields plus both account ids and the disease
 * description; sexcode is numeric and the rest are strings.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class OrderDetailBean implements Serializable {
	public String name;
	public String age;
	public String doctoraccountid;
	public String accountid;
	public String diseasediscreption;
	public int sexcode;
	public String chargemoney;
	public String specification;
}
