package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.WithdrawRecordBean;
import com.brameria.hhylyh.maina_clinic.response.GetWithdrawRecordResponse;

import java.util.ArrayList;

public class GetWithdrawRecordParser extends BaseParser<GetWithdrawRecordResponse> {

	@Override
	public GetWithdrawRecordResponse parse(String json) {
		GetWithdrawRecordResponse response = new GetWithdrawRecordResponse();
		try {
			JSONObject jsonObject = JSONObject.parseObject(json);
			response.code = jsonObject.getIntValue(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// Records come from the lowercase "datalist" key; a missing array or failed cast is
			// logged, leaving mWithdrawRecord unset but code and msg filled.
			response.mWithdrawRecord = (ArrayList<WithdrawRecordBean>) JSON.parseArray(jsonObject.getJSONArray("datalist")
					.toJSONString(), WithdrawRecordBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

}
