/*
 * Serializable health record entry that carries only the patient's name.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 健康记录
 */
public class HealthRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String patientName; // 患者姓名
}
