/*
 * Temperature summary for a date range: four readings, one per time slot of the day, plus a
 * conclusion, all strings.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 体温（一天四个时段）
 */
public class TemperatureBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String temperature1; // 时段一
	public String temperature2; // 时段二
	public String temperature3; // 时段三
	public String temperature4; // 时段四
	public String result; // 结论
	public String title; // 日期范围
}
