/*
 * Callback for a queue query: the parsed result, or an error code with a message.
 */
package com.brameria.hhylyh.tengxuncallvideo.bussiness.view;

import com.brameria.hhylyh.tengxuncallvideo.bussiness.model.PaiDuiInfo;

/**
 * 排队查询回调
 */
public interface PaiDuiView {
	void onpaiduiInfo(PaiDuiInfo info);

	void onpaiduiFailed(int code, String message);
}
