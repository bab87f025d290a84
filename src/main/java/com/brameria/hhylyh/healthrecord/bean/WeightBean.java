/*
 * Weight summary for a date range: latest, highest and lowest readings with a conclusion, all
 * strings.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 体重
 */
public class WeightBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String nearest; // 最近一次
	public String highest; // 最高
	public String lowest; // 最低
	public String result; // 结论
	public String title; // 日期范围
}
