/*
 * Order summary record; sexcode is numeric and the other fields are strings.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
	public String name;
	public String age;
	public int sexcode;
	public String chargemoney;
	public String specification;
}
