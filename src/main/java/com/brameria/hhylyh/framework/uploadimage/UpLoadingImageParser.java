/*
 * Turns upload reply JSON into an UpLoadingImageResponse. A new response object comes back even
 * when the text parses to null or a JSON or type error is caught, so callers get an empty or
 * partly filled object.
 */
package com.brameria.hhylyh.framework.uploadimage;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.brameria.hhylyh.framework.parser.BaseParser;

/**
 * 上传图片的返回：code、msg，以及data里的头像地址、手机号和上传后的路径。
 */
public class UpLoadingImageParser extends BaseParser<UpLoadingImageResponse> {

	@Override
	public UpLoadingImageResponse parse(String json) {
		UpLoadingImageResponse response = new UpLoadingImageResponse();
		try {
			JSONObject object = JSONObject.parseObject(json);
			if (object == null) {
				return response;
			}
			// code is set only when the key exists; otherwise it keeps its default.
			if (object.containsKey(ERROR_CODE)) {
				response.code = object.getIntValue(ERROR_CODE);
			}
			response.msg = object.getString(MSG);
			response.error = object.getString(ERROR);
			// The fields inside data are filled only when data is a JSON object.
			JSONObject dataObject = object.getJSONObject(data);
			if (dataObject != null) {
				response.head_url = dataObject.getString("head_url");
				response.monbile = dataObject.getString("monbile");
				response.upldatepath = dataObject.getString("upldatepath");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (ClassCastException e) {
			// data不是对象时只保留code和msg
			e.printStackTrace();
		}
		return response;
	}
}
