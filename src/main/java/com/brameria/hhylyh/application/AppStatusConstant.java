/*
 * Integer codes and an intent key that other code shares to describe app process status and what a
 * home-screen action should do.
 */
package com.brameria.hhylyh.application;

public class AppStatusConstant {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 2;
    public final static String KEY_HOME_ACTION = "key_home_action";
    /**
     * 返回前台
     */
    public final static int ACTION_BACK_TO_HOME = 6;

    /**
     * 重新启动app
     */
    public final static int ACTION_RESTART_APP = 9;
}
