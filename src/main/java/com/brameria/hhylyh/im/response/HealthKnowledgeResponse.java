/*
 * Response carrying the health knowledge categories in healthList, the same bean type the category
 * list adapter draws.
 */
package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.im.bean.HealthKnowledgeBean;

import java.util.List;

/**
 * 健康知识分类
 */
public class HealthKnowledgeResponse extends BaseResponse {

	public List<HealthKnowledgeBean> healthList;
}
