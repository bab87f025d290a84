/*
 * Serializable record read and written through public fields. id is an int and ischecked is a
 * boolean; all other fields are strings.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class AllhomecareBean implements Serializable {
	public boolean ischecked;
	public String sort;
	public String name;
	public String introduceurl;
	public String smallicon;
	public String introduce;
	public String icon;
	public String profit;
	public String bookedservertime;
	public int id;
	public String ishot;
}
