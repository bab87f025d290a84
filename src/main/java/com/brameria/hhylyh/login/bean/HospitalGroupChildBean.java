/*
 * Holds one clinic inside a HospitalGroupBean, with distance as a string; toString prints all four
 * fields, unset ones as null.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class HospitalGroupChildBean implements Serializable{
	private static final long serialVersionUID = -2280438449962218627L;
	public String clinicid;
	public String distance;
	public String id;
	public String name;
	@Override
	public String toString() {
		return "HospitalGroupChildBean [clinicid=" + clinicid + ", distance="
				+ distance + ", id=" + id + ", name=" + name + "]";
	}
}
