/*
 * Medication response: the base response fields plus the patient's name and a list of
 * MedicationRecordBean periods.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.MedicationRecordBean;
import java.util.ArrayList;

public class MedicationRecordResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String patientName; // 患者姓名
	public ArrayList<MedicationRecordBean> drugsHistory; // 用药记录
}
