/*
 * Carries the topic id, thread id and paging values for a comment list query. toString prints
 * threadid, page and count but not topicid.
 */
package com.brameria.hhylyh.myshequ.request;

import com.brameria.hhylyh.request.BaseRequest;

public class GetZhuanTiCommentRequest extends BaseRequest {

	public GetZhuanTiCommentRequest(String topicid, String threadid, int page, int count) {
		super();
		this.topicid = topicid;
		this.threadid = threadid;
		this.page = page;
		this.count = count;
	}

	@Override
	public String toString() {
		return "GetZhuanTiCommentRequest [threadid=" + threadid + ", page=" + page + ", count=" + count + "]";
	}

	public String topicid;
	public String threadid;
	public int page;
	public int count;

}
