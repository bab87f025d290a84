/*
 * Carries the four query values for fetching a topic or one of its posts. All are held as strings,
 * so a signed position such as -1 for the last entry is passed as text.
 */
package com.brameria.hhylyh.myshequ.request;

import com.brameria.hhylyh.request.BaseRequest;

public class GetZhuanTiDetailRequest extends BaseRequest {

	public GetZhuanTiDetailRequest(String id, String accountid, String type, String followtype) {
		super();
		this.id = id;
		this.accountid = accountid;
		this.type = type;
		this.followtype = followtype;
	}

	@Override
	public String toString() {
		return "GetZhuanTiDetailRequest [id=" + id + ", accountid=" + accountid + ", type=" + type + ", followtype="
				+ followtype + "]";
	}

	// id: 主题或者主题下帖子的id,
	// accountid: 用户id,
	// type: 大于0第几条,小于0倒数第几条,
	// followtype: 0第一次,1上一条, 2下一条
	public String id;
	public String accountid;
	public String type;
	public String followtype;

}
