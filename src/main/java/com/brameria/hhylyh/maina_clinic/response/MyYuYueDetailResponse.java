/*
 * Response type that groups eight independent beans: a MyYuYueDetail, a YuYueBean, a
 * MyYuYueItemBean, and the booked, receipt, comment, user and record parts. No code here links
 * these beans to one another.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MyYuYueDetail;
import com.brameria.hhylyh.maina_clinic.bean.MyYuYueItemBean;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailBooked;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailComment;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailReceipt;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailReport;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailUser;

public class MyYuYueDetailResponse extends BaseResponse {
	private static final long serialVersionUID = -6563864056438884941L;

	/**
	 * Each field stays null until something assigns it, and toString prints all eight, whether or
	 * not they are set.
	 */
	public MyYuYueDetail bean;
	public YuYueBean result;// 预约详情

	public YuYueDetailBooked booked;//预约人信息
	public YuYueDetailReceipt receipt; //接诊信息
	public YuYueDetailComment comment;// 病患评价
	public YuYueDetailUser user;

	public MyYuYueItemBean yuyuebean;
	/**
	 * record holds a YuYueDetailReport, so its name does not follow its type as most of the other
	 * field names do.
	 */
	public YuYueDetailReport record;//报告单
	@Override
	public String toString() {
		return "MyYuYueDetailResponse [bean=" + bean + ", result=" + result
				+ ", booked=" + booked + ", receipt=" + receipt + ", comment="
				+ comment + ", user=" + user + ", yuyuebean=" + yuyuebean
				+ ", record=" + record + "]";
	}
	
	

	
}
