/*
 * Carries a comment submission reply; SubmitCommentParser sets only status and message, not
 * submitCommentBean.
 */
package com.brameria.hhylyh.myhuizhen.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myhuizhen.bean.SubmitCommentBean;

/**提交评论
 */
public class SubmitCommentResponse extends BaseResponse {

	public SubmitCommentBean submitCommentBean;
}
