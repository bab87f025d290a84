/*
 * Response holder that adds an ArrayList of SheQuCompanyListBean under data. toString prints the
 * list through each element's own toString.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.SheQuCompanyListBean;

import java.util.ArrayList;

public class SheQuCompanyListResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	public ArrayList<SheQuCompanyListBean> data;

	@Override
	public String toString() {
		return "SheQuCompanyListResponse [data=" + data + "]";
	}
	
}
