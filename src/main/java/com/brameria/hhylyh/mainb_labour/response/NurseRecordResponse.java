/*
 * Carries the nurse record list read by NurseRecordParser alongside the code and msg of
 * BaseResponse.
 */
package com.brameria.hhylyh.mainb_labour.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainb_labour.bean.NurseRecord;
import java.util.ArrayList;

/**
 * 护理记录列表
 */
public class NurseRecordResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	/**
	 * Null when the reply had no resultdata array.
	 */
	public ArrayList<NurseRecord> mNurseRecords;
}
