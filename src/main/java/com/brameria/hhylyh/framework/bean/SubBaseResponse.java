package com.brameria.hhylyh.framework.bean;

public class SubBaseResponse extends BaseResponse{
	private static final long serialVersionUID = 8212220861311671780L;
	public String accountid; // 主账号
	public String idcard;// 身份证
	public String match;// 是否匹配( 0 没有匹配  1已匹配)
	/**
	 * This field hides BaseResponse.status, so code holding a BaseResponse reference reads the
	 * inherited one.
	 */
	public String status;// 1（审核通过）  2（审核中） 3（审核不通过） 
	public String isopenpushservice;// 1 是  2 否  关注者是否开启推送
	public String usercount; // 返回的信息
	@Override
	public String toString() {
		return "SubBaseResponse []";
	}
}
