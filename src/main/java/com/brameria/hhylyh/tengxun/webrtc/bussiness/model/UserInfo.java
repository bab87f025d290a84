/*
 * Holds the current video user as one lazily created, process-wide instance. getCache loads the
 * user id, the nickname and the first-install flag from a private preferences file. writeToCache
 * saves the id and nickname and clears that flag. The SDK id, signature, room host, room info and
 * host flag live only in memory.
 */
package com.brameria.hhylyh.tengxun.webrtc.bussiness.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 当前视频用户（单例）：用户 id、昵称、SDK 应用 id、签名，以及所在房间和是否房主。
 * 用户 id 和昵称存在本地，下次打开时先读出来。
 */
public class UserInfo {
    private static final String PREFS = "tengxun_user_info";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_NICK_NAME = "nickName";
    private static final String KEY_FIRST_INSTALL = "firstInstall";

    private static UserInfo instance;

    private String userId;
    private String nickName;
    private String sdkId;
    private String userSig;
    private String curRoomHost;
    private EnterRoomInfo curRoomInfo;
    private boolean host;
    private boolean firstInstall = true;

    private UserInfo() {
    }

    /**
     * Synchronized so two threads calling at once cannot create two instances; the setters are not
     * synchronized.
     */
    public static synchronized UserInfo getInstance() {
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * 读出本地保存的用户 id 和昵称
     */
    public void getCache(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The current in-memory values are the defaults, so a missing key keeps what was set
        // before instead of clearing it.
        userId = sp.getString(KEY_USER_ID, userId);
        nickName = sp.getString(KEY_NICK_NAME, nickName);
        // Unlike the two strings, this defaults to true whatever the field holds, so
        // isFirstInstall reports true until writeToCache has run once.
        firstInstall = sp.getBoolean(KEY_FIRST_INSTALL, true);
    }

    /**
     * 保存用户 id 和昵称，并记下已不是第一次使用
     */
    public void writeToCache(Context context) {
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the first-install flag is always stored as false.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_NICK_NAME, nickName)
                .putBoolean(KEY_FIRST_INSTALL, false)
                .apply();
    }

    /**
     * 是否第一次使用（还没有保存过用户信息）
     */
    public boolean isFirstInstall() {
        return firstInstall;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSdkId() {
        return sdkId;
    }

    public void setSdkId(String sdkId) {
        this.sdkId = sdkId;
    }

    public String getUserSig() {
        return userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getCurRoomHost() {
        return curRoomHost;
    }

    public void setCurRoomHost(String curRoomHost) {
        this.curRoomHost = curRoomHost;
    }

    public EnterRoomInfo getCurRoomInfo() {
        return curRoomInfo;
    }

    public void setCurRoomInfo(EnterRoomInfo curRoomInfo) {
        this.curRoomInfo = curRoomInfo;
    }

    public void setHost(boolean host) {
        this.host = host;
    }
}
