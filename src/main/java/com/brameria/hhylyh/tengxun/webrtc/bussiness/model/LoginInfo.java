/*
 * Reads the video service login response into four strings: the SDK app id, the user id, the
 * signature and the nickname. Getters expose them read-only.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频服务登录信息：SDK 应用 id、用户 id、用户签名和昵称
 */
public class LoginInfo {
    private String sdkAppId;
    private String userId;
    private String userSig;
    private String nickName;

    public LoginInfo(JSONObject json) throws JSONException {
        // Each field uses optString, so a missing key gives an empty string rather than an
        // exception, even though the constructor declares JSONException.
        sdkAppId = json.optString(BussinessConstants.JSON_SDKAPPID);
        userId = json.optString(BussinessConstants.JSON_USERID);
        userSig = json.optString(BussinessConstants.JSON_USERSIG);
        nickName = json.optString(BussinessConstants.JSON_NICKNAME);
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getNickName() {
        return nickName;
    }
}
