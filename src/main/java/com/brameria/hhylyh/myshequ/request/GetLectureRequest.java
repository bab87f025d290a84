/*
 * Carries the sort order, thread type and paging values for a lecture list query. The constructor
 * sets every field, and toString prints all four for logging.
 */
package com.brameria.hhylyh.myshequ.request;

import com.brameria.hhylyh.request.BaseRequest;

public class GetLectureRequest extends BaseRequest {

	public GetLectureRequest(String sort, String threadtype, int page, int count) {
		super();
		this.sort = sort;
		this.threadtype = threadtype;
		this.page = page;
		this.count = count;
	}

	@Override
	public String toString() {
		return "GetLectureRequest [sort=" + sort + ", threadtype=" + threadtype + ", page=" + page + ", count=" + count
				+ "]";
	}

	public String sort;
	public String threadtype;
	public int page;
	public int count;

}
