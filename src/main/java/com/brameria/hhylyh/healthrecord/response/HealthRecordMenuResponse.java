/*
 * Health record menu response: the base response fields plus the HealthRecordMenuBean list for the
 * menu grid.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordMenuBean;
import java.util.ArrayList;

public class HealthRecordMenuResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ArrayList<HealthRecordMenuBean> dataList;
}
