/*
 * Parses the enter-room response JSON into the room id, the private map key, the room info text,
 * the IM user id, the meeting id, the room type and the creator. The other public fields are not
 * read from the JSON.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入房间的返回：房间号、进房权限密钥和对方的 IM 账号；其余字段由进房的界面从房间信息补上
 */
public class EnterRoomInfo {
    private String roomId;
    private String privateMapKey;
    private String roomInfo;
    /**
     * Of the public fields from here on, the constructor fills only imUserID, meetingID, roomType
     * and roomCreator; the rest stay null until assigned.
     */
    public String imUserID;
    public String userName;
    public String userId;
    public String meetingID;
    public String roomType;
    public String roomCreator;
    public String enterType;
    public String roomCreatorType;
    public String userSourceType;

    public EnterRoomInfo(JSONObject json) throws JSONException {
        // optString gives an empty string for a missing key, so unlike privateMapKey these fields
        // are not null when the key is absent.
        roomId = json.optString(BussinessConstants.JSON_ROOMID);
        // 没有密钥时为 null
        privateMapKey = json.has(BussinessConstants.JSON_PRIVATEMAPKEY) ? json.getString(BussinessConstants.JSON_PRIVATEMAPKEY) : null;
        roomInfo = json.optString(BussinessConstants.JSON_ROOMINFO);
        imUserID = json.optString("imUserID");
        meetingID = json.optString("meetingID");
        roomType = json.optString(BussinessConstants.JSON_ROOMTYPE);
        roomCreator = json.optString(BussinessConstants.JSON_CREATOR);
    }

    public String getRoomId() {
        return roomId;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    /**
     * Replaces the parsed room info text; getRoomInfo returns whichever value was set last.
     */
    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }
}
