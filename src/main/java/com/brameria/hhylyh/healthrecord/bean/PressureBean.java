/*
 * Blood pressure summary for a date range: high and low readings with a conclusion, all strings.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 血压
 */
public class PressureBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String highest; // 高压
	public String lowest; // 低压
	public String result; // 结论
	public String title; // 日期范围
}
