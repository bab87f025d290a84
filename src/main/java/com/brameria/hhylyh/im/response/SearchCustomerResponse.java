/*
 * Response carrying customer search results in userList, the bean type the search adapter shows as
 * name or note and mobile.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.SearchCustomerListBean;

import java.util.List;

/**
 * 搜索客户结果
 */
public class SearchCustomerResponse extends BaseResponse {

	public List<SearchCustomerListBean> userList;
}
