/*
 * Reads the queue query reply's message and data as strings, empty when missing.
 */
package com.brameria.hhylyh.tengxuncallvideo.bussiness.model;

import org.json.JSONObject;

/**
 * 排队查询的返回：提示信息和排队数据
 */
public class PaiDuiInfo {
	public String message;
	public String data;

	public PaiDuiInfo(JSONObject json) {
		message = json.optString("message");
		data = json.optString("data");
	}
}
