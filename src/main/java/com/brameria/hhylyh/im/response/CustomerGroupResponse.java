/*
 * Response carrying groups with their customers as a CustomerGroupBean list in groupinfo, on top
 * of the base response fields.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.CustomerGroupBean;

import java.util.List;

/**
 * 客户分组及组内客户
 */
public class CustomerGroupResponse extends BaseResponse {

	public List<CustomerGroupBean> groupinfo;
}
