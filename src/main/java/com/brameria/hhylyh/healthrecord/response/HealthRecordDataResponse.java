/*
 * Health record response: the base response fields plus an isOpen string and a list of
 * HealthRecordBean.
 */
package com.brameria.hhylyh.healthrecord.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.healthrecord.bean.HealthRecordBean;
import java.util.List;

public class HealthRecordDataResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public String isOpen;
	public List<HealthRecordBean> healthRecordDataList;
}
