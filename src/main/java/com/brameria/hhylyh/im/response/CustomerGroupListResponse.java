/*
 * Response carrying the customer groups as a list of CustomerGroupFather in groupinfo, alongside
 * the base response fields.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.CustomerGroupFather;

import java.util.List;

/**
 * 客户分组列表
 */
public class CustomerGroupListResponse extends BaseResponse {

	public List<CustomerGroupFather> groupinfo;
}
