/*
 * Response body for a customer's record on the nurse side. On top of the base response it adds a
 * record URL, booking and staff-record lists, a service list, and three objects of the same bean
 * type for patient, measurement and customer data.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBean;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientBookinfoBean;
import com.brameria.hhylyh.im.bean.AccountInfoForNurseClientRecordBean;

import java.util.List;

/**
 * 护理端客户档案信息
 */
public class AccountInfoForNurseClientResponse extends BaseResponse {

	public String medrecoderurl;// 病历地址
	public List<AccountInfoForNurseClientBookinfoBean> bookinfo;// 预约信息
	public List<AccountInfoForNurseClientRecordBean> medstaffrecord;// 医护记录
	public AccountInfoForNurseClientBean patientinfo;// 患者信息
	public AccountInfoForNurseClientBean measuredata;// 测量数据
	public AccountInfoForNurseClientBean customerinfo;// 客户信息
	public List<AccountInfoForNurseClientBookinfoBean> datalist;// 服务信息列表
}
