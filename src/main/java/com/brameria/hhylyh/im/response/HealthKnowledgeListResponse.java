/*
 * Response carrying one category's article list in teachsList plus a single detail URL in infourl,
 * on top of the base response fields.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.HealthKnowledgeListInfoBean;

import java.util.List;

/**
 * 某类健康知识的文章列表
 */
public class HealthKnowledgeListResponse extends BaseResponse {

	public String infourl;// 详情地址
	public List<HealthKnowledgeListInfoBean> teachsList;
}
