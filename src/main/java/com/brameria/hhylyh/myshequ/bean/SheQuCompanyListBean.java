/*
 * Community company list entry made of four strings, including banner and groupid.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class SheQuCompanyListBean implements Serializable {
	public String banner;
	public String name;
	public String groupid;
	public String id;
}
