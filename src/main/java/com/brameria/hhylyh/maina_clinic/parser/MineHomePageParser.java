/*
 * Parses the "mine" page reply: code and msg come from the top level, and the single data object
 * is written back to text and bound into a MineHomePageBean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.MineHomePageBean;
import com.brameria.hhylyh.maina_clinic.response.MineHomePageResponse;

/**
* @ClassName: MineHomePageParser
* @Description:我的
 */
public class MineHomePageParser extends BaseParser<MineHomePageResponse> {

	@Override
	public MineHomePageResponse parse(String json) {

		// This starts null but is created before any parsing, so the caller gets an object even
		// when a JSONException is caught.
		MineHomePageResponse mMineHomePage = null;
		try {

		mMineHomePage = new MineHomePageResponse();
		JSONObject mJSONObject = JSONObject.parseObject(json);

		mMineHomePage.code = mJSONObject.getIntValue(ERROR_CODE);
		mMineHomePage.msg = mJSONObject.getString("msg");
			mMineHomePage.data= JSON.parseObject(mJSONObject.getJSONObject("data").toJSONString(), MineHomePageBean.class);
		}catch (JSONException e) {
		e.printStackTrace();
	}
		return mMineHomePage;
	}
}
