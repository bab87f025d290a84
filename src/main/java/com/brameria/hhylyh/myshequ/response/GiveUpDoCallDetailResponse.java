/*
 * Holds one order and its list of cancel reason beans, plus text code and msg fields that hide the
 * inherited ones.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.CanclereasonsBean;
import com.brameria.hhylyh.myshequ.bean.OrderBean;

import java.util.List;

public class GiveUpDoCallDetailResponse extends BaseResponse{
	
	private static final long serialVersionUID = 8024621131305799343L;

	public String code;
	
	public String msg;
	
	public OrderBean order;
	
	public List<CanclereasonsBean> canclereasons;
	
}
