/*
 * Blood sugar summary for a date range: highest, lowest and a conclusion, all strings.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 血糖
 */
public class BloodSugarBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String highest; // 最高
	public String lowest; // 最低
	public String result; // 结论
	public String title; // 日期范围
}
