/*
 * Response carrying the base fields plus the list of help entries that HelpParser fills. toString
 * shows only that list.
 */
package com.brameria.hhylyh.maind_manage.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maind_manage.bean.HelpBean;

import java.util.ArrayList;

public class HelpResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;
	
	public ArrayList<HelpBean> helpList;

	@Override
	public String toString() {
		return "HelpResponse [helpList=" + helpList + "]";
	}

}
