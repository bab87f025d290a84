/*
 * One row of a medication list. It is either a header row with only start and end times, whose
 * drug fields stay null, or a drug row with name, dose and frequency.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 用药记录的一行：表头行只有起止时间，药品行带药名、用量和频次
 */
public class DrugHistoryBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String drugitemname; // 药名
	public String drugitemquota; // 用量
	public String drugitemfreq; // 频次
	public String starttime; // 开始时间
	public String endtime; // 结束时间

	public DrugHistoryBean() {
	}

	/** 表头行 */
	public DrugHistoryBean(String endtime, String starttime) {
		this.endtime = endtime;
		this.starttime = starttime;
	}

	@Override
	public String toString() {
		return "DrugHistoryBean [drugitemname=" + drugitemname + ", drugitemquota=" + drugitemquota
				+ ", drugitemfreq=" + drugitemfreq + ", starttime=" + starttime + ", endtime=" + endtime + "]";
	}
}
