/*
 * Converts the JSON text of a patient visit-record reply into a MedicalRecordResponse. The status
 * code and msg come from the top level. Each element of the erms array becomes one MedicalRecord,
 * holding a treatment object plus lists of diagnosis and advice entries. Each nested part is
 * serialised back to text and re-read by fastjson into its bean class.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MedStaffAdvice;
import com.brameria.hhylyh.maina_clinic.bean.MedStaffTreatment;
import com.brameria.hhylyh.maina_clinic.bean.MedStafferm;
import com.brameria.hhylyh.maina_clinic.bean.MedicalRecord;
import com.brameria.hhylyh.maina_clinic.response.MedicalRecordResponse;

import java.util.ArrayList;

/**
 * 功能：取得患者的就诊记录
 */
public class MedicalRecordParser extends BaseParser<MedicalRecordResponse> {

	@Override
	public MedicalRecordResponse parse(String paramString) {
		MedicalRecordResponse mMedicalRecordResponse = new MedicalRecordResponse();
		try {
			ArrayList<MedicalRecord> mMedicalRecords = new ArrayList<MedicalRecord>();
			JSONObject mJSONObject = JSONObject.parseObject(paramString);
			mMedicalRecordResponse.code = mJSONObject.getIntValue(ERROR_CODE);
			mMedicalRecordResponse.msg = mJSONObject.getString("msg");

			JSONArray mJSONArray = mJSONObject.getJSONArray("erms");
			// A missing erms array counts as zero elements, so the loop is skipped and an empty
			// list is still attached.
			int mElements = mJSONArray == null ? 0 : mJSONArray.size();
			for (int i = 0; i < mElements; i++) {
				// The three nested sections are read separately from element i. Only the diagnosis
				// list has its two-character backslash-n sequences turned into real line breaks in
				// the text before fastjson re-reads it.
				MedicalRecord mMedicalRecord = new MedicalRecord();
				// 取得诊疗信息
				mMedicalRecord.mMedStaffTreatment = JSON.parseObject(JSON.toJSONString(mJSONArray.getJSONObject(i)
						.getJSONObject("medstafftreatment")), MedStaffTreatment.class);
				// 取得诊断信息
				mMedicalRecord.mMedStafferms = (ArrayList<MedStafferm>) JSON.parseArray(JSON.toJSONString(mJSONArray.getJSONObject(i)
						.getJSONArray("medstafferm")).replace("\\n","\n"), MedStafferm.class);
				// 取得医嘱信息
				mMedicalRecord.mMedStaffAdvices = (ArrayList<MedStaffAdvice>) JSON.parseArray(JSON.toJSONString(mJSONArray
						.getJSONObject(i).getJSONArray("medstaffadvice")), MedStaffAdvice.class);
				mMedicalRecords.add(mMedicalRecord);
			}
			// The list is attached only after the loop ends, so a JSONException inside the loop
			// leaves the record list unset while code and msg are already filled.
			mMedicalRecordResponse.mMedicalRecords = mMedicalRecords;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return mMedicalRecordResponse;
	}
}
