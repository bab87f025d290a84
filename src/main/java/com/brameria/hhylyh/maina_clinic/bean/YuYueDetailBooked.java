/*
 * Serializable holder with a single public field, the booking's end time.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 预约人信息
 */
public class YuYueDetailBooked implements Serializable {

	private static final long serialVersionUID = 1L;

	public String endtime; // 结束时间
}
