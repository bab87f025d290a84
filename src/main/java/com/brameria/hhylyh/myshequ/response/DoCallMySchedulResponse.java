/*
 * Response holder that adds three lists to the inherited fields: consultation time entries, price
 * entries and specification entries, each of its own bean type.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.ConsultationTimeListBean;
import com.brameria.hhylyh.myshequ.bean.PriceListBean;
import com.brameria.hhylyh.myshequ.bean.SpecificationListBean;

import java.util.List;

/**
 * 查看时间段列表
 */
public class DoCallMySchedulResponse extends BaseResponse {

	private static final long serialVersionUID = 5874317137759092481L;
	public List<ConsultationTimeListBean> consultationTimeList;
	public List<PriceListBean> priceList;
	public List<SpecificationListBean> specificationList;
	
	

}
