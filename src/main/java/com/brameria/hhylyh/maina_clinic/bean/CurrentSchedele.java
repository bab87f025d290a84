/*
 * Serializable schedule entry with theme, id, catalog, begin and end times, and position, all
 * strings; times stay unparsed here and toString prints each field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 日程安排
 */
public class CurrentSchedele implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public String theme;
	public String id;
	public String catalog;
	public String begintime;
	public String endtime;
	public String position;
	
	@Override
	public String toString() {
		return "CurrentSchedele [theme=" + theme + ", id=" + id + ", catalog=" + catalog + ", begintime=" + begintime
				+ ", endtime=" + endtime + ", position=" + position + "]";
	}

}
