/*
 * Shared string keys and request codes; the two permission request codes differ, since 0x1000 is
 * 4096, not 1000.
 */
package com.brameria.hhylyh.tengxun.webrtc.ui;

public class Constants {
    //传递扩展参数的键
    public static final String EXT_TEXT = "TEXT";
    public static final String PER_USERID = "per_userid";
    public static final String PER_USERSIG = "per_usersig";
    public static final String PER_DATA = "per_data";
    public static final String DEF_ROLE = "ed640";
    //申请动态权限的请求码
    public static final int REQ_PERMISSION_CODE = 0x1000;
    public static final int REQ_PERMISSION_CODE1 = 1000;
}
