/*
 * Carries a clinic chosen for adding; distance is a string, so numeric comparison needs parsing
 * first.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

/**
 * 添加诊所bean
 */
public class AddClinicBean implements Serializable{
	private static final long serialVersionUID = -322508613716564437L;
	public String name;
	public String clinicid;
	public String level;
	public String areacode2;
	public String distance;//添加的附带的距离
}
