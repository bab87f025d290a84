/*
 * Response holder with one text field, nun, beside the inherited fields.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;

/**
 * 医生更新获取未接电话的数量
 */

public class DoctorOrderNumResponse extends BaseResponse {
	
	public String nun ;

}
