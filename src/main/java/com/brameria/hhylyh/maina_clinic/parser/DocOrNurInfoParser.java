/*
 * Parses a reply into a DocOrNurInfoResponse. The "data" object becomes a DocOrNurseInfoBean, and
 * its "cliniclist" array is bound explicitly to ClinicItemBean. The top-level "schedulestatus"
 * string is then copied onto that bean.
 */
package com.brameria.hhylyh.maina_clinic.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.hhylyh.maina_clinic.bean.ClinicItemBean;
import com.brameria.hhylyh.maina_clinic.bean.DocOrNurseInfoBean;
import com.brameria.hhylyh.maina_clinic.response.DocOrNurInfoResponse;

public class DocOrNurInfoParser extends BaseParser<DocOrNurInfoResponse> {
	@Override
	public DocOrNurInfoResponse parse(String paramString) {
		DocOrNurInfoResponse response = null;
		try {
			response = new DocOrNurInfoResponse();
			JSONObject jsonObject = JSONObject.parseObject(paramString);
			response.code = jsonObject.getInteger(ERROR_CODE);
			response.msg = jsonObject.getString("msg");
			// A missing "data" object leaves response.data unset.
			if (jsonObject.getJSONObject("data") != null) {
				response.data=JSON.parseObject(jsonObject.getJSONObject("data").toJSONString(),DocOrNurseInfoBean.class);
				// The clinic list is parsed again with ClinicItemBean as the element type,
				// replacing any value the bean mapping left in cliniclist.
				if (jsonObject.getJSONObject("data").getJSONArray("cliniclist")!=null) {
					response.data.cliniclist=JSON.parseArray(jsonObject.getJSONObject("data").getJSONArray("cliniclist").toJSONString(),ClinicItemBean.class);
				}
			}
			// This step has to run after data is parsed, because schedulestatus sits outside
			// "data" but is stored on the bean. Without a "data" object the value is dropped.
			if(jsonObject.getString("schedulestatus")!=null&&response.data!=null){
				response.data.schedulestatus=jsonObject.getString("schedulestatus");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return response;
	}

}
