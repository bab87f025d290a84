/*
 * Holds one order detail bean and a list of image beans, with text code and msg that hide the
 * inherited fields. toString prints all four.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.ImgListBean;
import com.brameria.hhylyh.myshequ.bean.OrderDetailBean;

import java.util.List;

public class PhoneDetailResponse extends BaseResponse {

	private static final long serialVersionUID = -4204190186970572545L;

	public String code;

	public String msg;

	public OrderDetailBean orderDetailBean;
	
	public List<ImgListBean> imgList;

	@Override
	public String toString() {
		return "PhoneDetailResponse [code=" + code + ", msg=" + msg + ", imgList=" + imgList + ", orderDetailBean=" + orderDetailBean
				+ "]";
	}


}
