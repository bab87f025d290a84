/*
 * Response carrying the current account's customers in userList, the bean type the customer
 * selection adapter ticks by selectstatus.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.UsersInfoForOwenrListBean;

import java.util.List;

/**
 * 当前账号名下的客户列表
 */
public class UsersInfoForOwenrListResponse extends BaseResponse {

	public List<UsersInfoForOwenrListBean> userList;
}
