/*
 * Builds a MyYuYueDetailResponse from a reply made of optional sections. "data", "booked",
 * "receipt", "comment", "user" and "record" are each bound to their own bean only when present.
 * Absent sections leave their fields unset. An exception stops parsing and is printed, and the
 * response filled so far is returned.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MyYuYueDetail;
import com.brameria.hhylyh.maina_clinic.bean.MyYuYueItemBean;
import com.brameria.hhylyh.maina_clinic.bean.YuYueBean;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailBooked;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailComment;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailReceipt;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailReport;
import com.brameria.hhylyh.maina_clinic.bean.YuYueDetailUser;
import com.brameria.hhylyh.maina_clinic.response.MyYuYueDetailResponse;

/**
 * 我的预约详情Parser
 *
 */
public class MyYuYueDetailParser extends BaseParser<MyYuYueDetailResponse> {

	@Override
	public MyYuYueDetailResponse parse(String json) {
		MyYuYueDetailResponse response = null;
		try {
			// Created first inside the try, so the returned value is non-null unless the
			// constructor itself throws.
			response = new MyYuYueDetailResponse();
			JSONObject object = JSONObject.parseObject(json);
			response.code = object.getIntValue(ERROR_CODE);
			response.msg = object.getString("msg");
			// getString returns null for a missing key or a JSON null, so each check skips the
			// bean parse for an absent section.
			if (null != object.getString("data")) {
				response.bean = JSONObject.parseObject(object.getString("data"), MyYuYueDetail.class);
		}
			// The same "booked" text feeds three bean types. Each keeps only the fields it
			// declares, so one section fills result, booked and yuyuebean.
			if (null != object.getString("booked")) {
				response.result = JSON.parseObject(object.getString("booked"), YuYueBean.class);
				response.booked = JSON.parseObject(object.getString("booked"), YuYueDetailBooked.class);
				response.yuyuebean=JSON.parseObject(object.getString("booked"),MyYuYueItemBean.class);
		}
			if (null != object.getString("receipt")) {
				response.receipt = JSON.parseObject(object.getString("receipt"), YuYueDetailReceipt.class);
			}
			if (null != object.getString("comment")) {
				response.comment = JSON.parseObject(object.getString("comment"), YuYueDetailComment.class);
			}
			if (null != object.getString("user")) {
				response.user = JSON.parseObject(object.getString("user"), YuYueDetailUser.class);
			}
			if (null != object.getString("record")) {
				response.record = JSON.parseObject(object.getString("record"), YuYueDetailReport.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

}
