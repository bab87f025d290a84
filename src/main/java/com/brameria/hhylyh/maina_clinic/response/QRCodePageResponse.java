/*
 * Response type wrapping one QRCodePageBean in data, and toString prints only that field.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.QRCodePageBean;

public class QRCodePageResponse extends BaseResponse {
	private static final long serialVersionUID = 681654287243392884L;

	public QRCodePageBean data;

	@Override
	public String toString() {
		return "QRCodePageResponse [data=" + data + "]";
	}

}
