/*
 * Response carrying a list of PingLunlistBean items in pingLunlistBean, next to the status fields
 * BaseResponse defines.
 */
package com.brameria.hhylyh.mainc_community.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.mainc_community.bean.PingLunlistBean;
import java.util.List;

/**
 * 专题评论列表
 */
public class GetCommentResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public List<PingLunlistBean> pingLunlistBean;
}
