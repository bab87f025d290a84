/*
 * Receives a fetched list of RoomInfo entries, or an error code and message on failure.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.view;

import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;

import java.util.List;

/**
 * 查询房间列表回调
 */
public interface SyncRoomListView {
    void onSyncRoomList(List<RoomInfo> roomInfoList);

    void onSyncRoomFailed(int code, String message);
}
