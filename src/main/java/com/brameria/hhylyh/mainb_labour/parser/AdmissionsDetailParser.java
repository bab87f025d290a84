/*
 * Turns admissions detail JSON text into an AdmissionsDetailResponse. Code and msg come from the
 * top level, the "resultdata" object becomes an AdmissionsDetailResultData, and the "result" array
 * becomes AdmissionsDetailResult items, all held by one AdmissionsDetail.
 */
package com.brameria.hhylyh.mainb_labour.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetail;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetailResult;
import com.brameria.hhylyh.mainb_labour.bean.AdmissionsDetailResultData;
import com.brameria.hhylyh.mainb_labour.response.AdmissionsDetailResponse;

import java.util.ArrayList;

public class AdmissionsDetailParser extends BaseParser<AdmissionsDetailResponse>
{

	@Override
	public AdmissionsDetailResponse parse(String json)
	{

		AdmissionsDetailResponse response = new AdmissionsDetailResponse();
		try
		{
			JSONObject jsonObject = JSONObject.parseObject(json);

			// getIntValue yields 0 when the key is absent.
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");

			AdmissionsDetail mAdmissionsDetail = new AdmissionsDetail();
			// A missing "resultdata" makes getJSONObject return null, so toJSONString throws a
			// NullPointerException that is caught below. The response keeps code and msg, but
			// mAdmissionsDetail stays null because it is only assigned after both parts parse.
			mAdmissionsDetail.resultData = JSON.parseObject(jsonObject.getJSONObject("resultdata").toJSONString(),
					AdmissionsDetailResultData.class);
			mAdmissionsDetail.results = (ArrayList<AdmissionsDetailResult>) JSON.parseArray(
					jsonObject.getJSONArray("result").toJSONString(), AdmissionsDetailResult.class);
			response.mAdmissionsDetail = mAdmissionsDetail;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		// After a caught error the partly filled response is returned, never null.
		return response;
	}

}
