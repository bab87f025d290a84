/*
 * Response body wrapping a single ShareInfoBean in data, with a toString that includes that bean's
 * own string form.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ShareInfoBean;

public class ShareInfoResponse extends BaseResponse {

	private static final long serialVersionUID = 681654287243392884L;

	public ShareInfoBean data;
	
	
	@Override
	public String toString() {
		return "QRCodePageResponse [data=" + data + "]";
	}


}
