/*
 * Response holding one ChengYuanListBingTwo in customer and a list of ChengYuanListBing in data,
 * on top of the fields BaseResponse carries.
 */
package com.brameria.hhylyh.mainc_community.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBing;
import com.brameria.hhylyh.mainc_community.bean.ChengYuanListBingTwo;
import java.util.List;

/**
 * 成员病历列表
 */
public class ChengYuanLieBiaoBingLi extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public ChengYuanListBingTwo customer;
	public List<ChengYuanListBing> data;
}
