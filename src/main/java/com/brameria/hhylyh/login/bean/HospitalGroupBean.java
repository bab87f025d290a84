/*
 * Groups clinics under one id and name; clinics stays null until assigned, and toString is not
 * overridden.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;
import java.util.List;

public class HospitalGroupBean implements Serializable{
	private static final long serialVersionUID = 5311737205407713652L;
	public String id;
	public String name;
	public List<HospitalGroupChildBean> clinics;
}
