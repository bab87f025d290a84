/*
 * Response holding a list of HospitalGroupBean entries on top of the BaseResponse fields; the list
 * stays null until assigned.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.login.bean.HospitalGroupBean;

import java.util.List;

/**
 *  地区医院
 * 
 *
 */
public class HospitalGroupResponse extends BaseResponse {
	private static final long serialVersionUID = 3227306513331476900L;

	/**医院列表	List*/
    public List<HospitalGroupBean> hospitalList;
}
