/*
 * Receives the code and message reported after leaving a room.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.view;

/**
 * 退房回调接口
 */
public interface ExitRoomView {
    void onQuitRoomResult(int code, String message);
}
