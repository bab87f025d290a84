/*
 * Turns a JSON reply into a DoctorCallUserResponse by copying its code and error text, then
 * binding the data object to a DoctorCallUserBean when one is present.
 */
package com.pridatec.im.parser;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.pridatec.im.response.DoctorCallUserResponse;
import com.pridatec.im.vo.DoctorCallUserBean;

public class DoctorCallUserParser extends BaseParser<DoctorCallUserResponse>{

	@Override
	public DoctorCallUserResponse parse(String json) {
		DoctorCallUserResponse response = new DoctorCallUserResponse();
		try {
			JSONObject obj = JSON.parseObject(json);
			response.code = obj.getString("code");
			// msg is read from the "error" key.
			response.msg = obj.getString("error");
			// With no data key or a null data, mDoctorCallUserBean stays unset and only code and msg are filled.
			if (obj.containsKey("data") && obj.get("data") != null) {
				// The data object is turned back into text and parsed again so fastjson binds its
				// fields onto the bean class.
				String dataStr = obj.getJSONObject("data").toJSONString();
				response.mDoctorCallUserBean = JSON.parseObject(dataStr,DoctorCallUserBean.class);
			}
		} catch (JSONException e) {
			// Malformed JSON is only printed; the response is still returned with whatever fields
			// were set before the failure.
			e.printStackTrace();
		}
		return response;
	}

}
