/*
 * Fills an OrderDetailResponse from the order detail reply: top-level flags and ids as strings, an
 * optional serviceid, and the "booked", "user" and "imgList" parts bound to BookedData, UserBean
 * and ImgListBean. A JSONException is printed and also logged before the partial response is
 * returned.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.BookedData;
import com.brameria.hhylyh.maina_clinic.bean.ImgListBean;
import com.brameria.hhylyh.maina_clinic.bean.UserBean;
import com.brameria.hhylyh.maina_clinic.response.OrderDetailResponse;

/**
 * 订单详情Parse
 *
 */
public class OrderDetailParser extends BaseParser<OrderDetailResponse> {

	@Override
	public OrderDetailResponse parse(String json) {
		OrderDetailResponse response = new OrderDetailResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			// code is kept as a string in this response.
			response.code = object.getString(ERROR_CODE);
			response.msg = object.getString("msg");
			response.isout = object.getString("isout");
			response.modifyFlg = object.getString("modifyFlg");
			// getLong is null when serviceid is absent, so the field is written only when a value
			// exists.
			if (object.getLong("serviceid")!=null){
				response.serviceid = object.getLong("serviceid");
			}
			response.reportid = object.getString("reportid");
			// Each nested part is turned back into text and then bound to its bean class.
			response.booked = JSON.parseObject(object.getJSONObject("booked").toString(), BookedData.class);
			response.imgList = JSONArray.parseArray(object.getJSONArray("imgList").toJSONString(), ImgListBean.class);
			response.user = JSON.parseObject(object.getJSONObject("user").toString(), UserBean.class);
			response.payButton=object.getString("payButton");
			// motifytimes is set only when present. The two keys below fall back to "", so they
			// are never null once these lines are reached.
			if (object.getString("motifytimes")!=null){
				response.motifytimes=object.getString("motifytimes");
			}
			if (object.getString("prescriptionstatus")!=null){
				response.prescriptionstatus=object.getString("prescriptionstatus");
			}else {
				response.prescriptionstatus="";
			}
			if (object.getString("thirdid")!=null){
				response.thirdid=object.getString("thirdid");
			}else {
				response.thirdid="";
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Log.i("sss", "parse: ========="+e);
		}
		return response;
	}

}
