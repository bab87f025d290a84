/*
 * Response type that extends BaseResponse with one public field, list, which holds
 * BcakCardListBean entries.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.BcakCardListBean;

import java.util.List;

public class BackCardResponse extends BaseResponse {

	private static final long serialVersionUID = -5055223278179827263L;
	public List<BcakCardListBean> list;
}
