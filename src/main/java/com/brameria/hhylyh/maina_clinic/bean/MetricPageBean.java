/*
 * Serializable record pairing a numeric id and status with name, parameter, server address and
 * link strings. toString prints every field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MetricPageBean implements Serializable{
	
	/**
	 * The explicit non-default UID must stay unchanged for older serialized instances to keep
	 * reading.
	 */
	private static final long serialVersionUID = 2342561234L;

	public int id;
	
	/**
	 * merticid is a separate int from id, and the two are printed separately.
	 */
	public int merticid;

	public String metricname;

	public int metricstatus;
	
	public String parameter;
	
	public String serveraddress;
	
	public String urllink;

	@Override
	public String toString() {
		return "MetricPageBean [id=" + id + ", merticid=" + merticid
				+ ", metricname=" + metricname + ", metricstatus="
				+ metricstatus + ", parameter=" + parameter + ", serveraddress="
				+ serveraddress + ", urllink=" + urllink + "]";
	}
	
	
	
	
	
	

}
