/*
 * One medication period: its start and end times plus DrugHistoryBean rows for the drugs used in
 * it.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次用药（起止时间与所用药品）
 */
public class MedicationRecordBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String starttime; // 开始时间
	public String endtime; // 结束时间
	public ArrayList<DrugHistoryBean> drugsHistoryList; // 药品列表
}
