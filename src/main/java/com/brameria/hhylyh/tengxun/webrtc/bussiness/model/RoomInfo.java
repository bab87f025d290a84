/*
 * Models one room entry built from a JSON object. The constructor needs roomID, roomCreator,
 * roomInfo, patientId and carefulMatter, and throws JSONException if any of them is missing. Every
 * other field is filled leniently through optString. Some fields are public and others are private
 * behind getters and setters.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.model;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomInfo {
    private String roomId;
    public String creator;
    private String roomInfo;
    public String roomType;
    public String roomCreator;
    public String roomCreatorType;
    public String lastDoctorName;
    public String lastVideoTime;
    public String userName;
    public String meetingID;
    public String userSourceType;
    public String userID;
    public String roomTypeContent;
    public String roomTypeName;
    public String videoTime;
    public String enterType;
    public String roomOrderType;

    private String patientId;//病人id
    private String carefulMatter; //注意的事项
    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getCarefulMatter() {
        return carefulMatter;
    }

    public void setCarefulMatter(String carefulMatter) {
        this.carefulMatter = carefulMatter;
    }

    public RoomInfo(JSONObject jsonRoom) throws JSONException {
        // getString throws JSONException for a missing key, so an object without roomID,
        // roomCreator or roomInfo cannot be turned into a RoomInfo.
        roomId           = jsonRoom.getString(BussinessConstants.JSON_ROOMID);
        creator          = jsonRoom.getString(BussinessConstants.JSON_CREATOR);
        roomInfo         = jsonRoom.getString(BussinessConstants.JSON_ROOMINFO);
        // optString returns an empty string for a missing key, so roomType and the similar fields
        // below end up as "" rather than null when their key is absent.
        if(jsonRoom.optString("roomType") != null){
            roomType = jsonRoom.optString("roomType");
        }
        // roomCreator reads the same "roomCreator" key as creator above, so the two fields hold
        // the same value.
        if(jsonRoom.optString("roomCreator") != null){
            roomCreator = jsonRoom.optString("roomCreator");
        }
        if(jsonRoom.optString("roomCreatorType") != null){
            roomCreatorType = jsonRoom.optString("roomCreatorType");
        }
        // The text check runs over the whole serialized object, so the substring may match in any
        // key or value. If "lastDoctorName" appears nowhere, the field stays null instead of
        // becoming "".
        if(jsonRoom.toString().contains("lastDoctorName") && jsonRoom.optString("lastDoctorName") != null){
            lastDoctorName = jsonRoom.optString("lastDoctorName");
        }
        if(jsonRoom.optString("lastVideoTime") != null){
            lastVideoTime = jsonRoom.optString("lastVideoTime");
        }
        if(jsonRoom.optString("userName") != null){
            userName = jsonRoom.optString("userName");
        }
        if(jsonRoom.optString("meetingID") != null){
            meetingID = jsonRoom.optString("meetingID");
        }
        // isNull is true both for a missing key and for a JSON null value, so userSourceType stays
        // null in those cases rather than taking "" or the text "null".
        if(!jsonRoom.isNull("userSourceType") && jsonRoom.optString("userSourceType") != null){
            userSourceType = jsonRoom.optString("userSourceType");
        }
        if(jsonRoom.optString("userID") != null){
            userID = jsonRoom.optString("userID");
        }
        // roomTypeContent takes the "roomTypeName" value, the same as roomTypeName below. No
        // "roomTypeContent" key is read.
        if(jsonRoom.optString("roomTypeName") != null){
            roomTypeContent = jsonRoom.optString("roomTypeName");
        }
        if(jsonRoom.optString("roomTypeName") != null){
            roomTypeName = jsonRoom.optString("roomTypeName");
        }
        if(jsonRoom.optString("videoTime") != null){
            videoTime = jsonRoom.optString("videoTime");
        }
        if(jsonRoom.optString("enterType") != null){
            enterType = jsonRoom.optString("enterType");
        }
        if(jsonRoom.optString("roomOrderType") != null){
            roomOrderType = jsonRoom.optString("roomOrderType");
        }
        // Like the first three keys, patientId and carefulMatter are required, and a missing one
        // makes the constructor throw.
        patientId = jsonRoom.getString("patientId");
        carefulMatter = jsonRoom.getString("carefulMatter");
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRoomInfo() {
        return roomInfo;
    }

    public void setRoomInfo(String roomInfo) {
        this.roomInfo = roomInfo;
    }
}
