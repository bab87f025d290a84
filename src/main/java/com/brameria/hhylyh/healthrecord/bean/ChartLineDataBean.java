/*
 * Line-chart data for vital signs: dateList gives the X axis, and each reading list is read at the
 * same index as its date.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 体征折线图数据：日期与各项读数一一对应
 */
public class ChartLineDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<String> dateList; // 日期(X轴)
	public List<String> weightList; // 体重
	public List<String> lowPressureList; // 低压
	public List<String> highPressureList; // 高压
	public List<String> bloodSugarList; // 血糖
	public List<String> temperatureList; // 体温
}
