/*
 * Receives room entry results in two pairs: entry info or failure, and business-side entry info or
 * failure, each failure with a code and message.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.view;

import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.EnterRoomInfo;

/**
 * 房间流程回调接口
 */
public interface EnterRoomView {

    void onEnterRoomInfo(EnterRoomInfo roomInfo);

    void onEnterRoomFailed(int code, String message);

    void onBizGetEnterRoomInfo(EnterRoomInfo roomInfo);

    void onBizGetEnterRoomFailed(int code, String message);
}
