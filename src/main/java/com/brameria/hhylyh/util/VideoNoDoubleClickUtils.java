/*
 * Debounces the video call buttons with a static timestamp and a 2000 ms window of their own, kept
 * separate from NoDoubleClickUtils.
 */
package com.brameria.hhylyh.util;

/**
 * 视频相关按钮（发起/接听视频）的防重复点击，间隔比普通按钮长
 */
public class VideoNoDoubleClickUtils {

    /**
     * 最后一次被接受的点击时间
     */
    private static long lastClickTime;

    /**
     * 时间间隔（毫秒）
     */
    public static final int SPACE_TIME = 2000;

    /**
     * 是否是快速点击：距上一次被接受的点击不足 SPACE_TIME 毫秒时返回 true
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        // A click 1500 ms after the last accepted one is rejected and does not move the timestamp;
        // a click 2000 ms or more after it is accepted.
        if (lastClickTime != 0 && currentTime - lastClickTime < SPACE_TIME && currentTime >= lastClickTime) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}
