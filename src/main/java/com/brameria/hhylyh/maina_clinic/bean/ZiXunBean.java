/*
 * Serializable consult setting holding consultstatus, doctorid and rank strings; TreatmentSet
 * carries the same three plus booking fields but is not Serializable.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 在线咨询
 * 
 */
public class ZiXunBean implements Serializable {
	private static final long serialVersionUID = 6488778881178309707L;

	public String consultstatus;
	public String doctorid;
	public String rank;

	@Override
	public String toString() {
		return "ZiXunBean [consultstatus=" + consultstatus + ", doctorid="
				+ doctorid + ", rank=" + rank + "]";
	}

}
