/*
 * Response type with three lists: indeximges and guideimages1 hold GuideImageListviewInfoBean
 * items, and menulist holds HomePageMenuInfoBean items.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.GuideImageListviewInfoBean;
import com.brameria.hhylyh.maina_clinic.bean.HomePageMenuInfoBean;

import java.util.ArrayList;
import java.util.List;

public class HomeServiceDateReponse extends BaseResponse {

	private static final long serialVersionUID = 6272820826131145187L;

	public List<GuideImageListviewInfoBean> indeximges;// 图片轮询数据来源

	public ArrayList<HomePageMenuInfoBean> menulist;// 九宫格数据

	/**
	 * guideimages1 is not printed by toString.
	 */
	public List<GuideImageListviewInfoBean> guideimages1;

	@Override
	public String toString() {
		return "HomeServiceDateReponse [indeximges=" + indeximges
				+ ", menulist=" + menulist + "]";
	}

}
