/*
 * Debounces clicks through one static timestamp of the last accepted click, so every caller of
 * this class shares the same 500 ms window.
 */
package com.brameria.hhylyh.util;

/**
 * 防止按钮被快速重复点击
 */
public class NoDoubleClickUtils {

    /**
     * 最后一次点击的时间
     */
    private static long lastClickTime;

    /**
     * 时间间隔（毫秒）
     */
    public static final int SPACE_TIME = 500;

    /**
     * 是否是快速点击：距上一次被接受的点击不足 SPACE_TIME 毫秒时返回 true（该次点击被忽略）
     */
    public static synchronized boolean isDoubleClick() {
        return isDoubleClick(System.currentTimeMillis());
    }

    static synchronized boolean isDoubleClick(long currentTime) {
        // If the last accepted click was at 1000, a click at 1300 is rejected and the timestamp
        // stays put, while one at 1500 is accepted; a time earlier than the timestamp is also
        // accepted.
        if (lastClickTime != 0 && currentTime - lastClickTime < SPACE_TIME && currentTime >= lastClickTime) {
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    static synchronized void reset() {
        lastClickTime = 0;
    }
}
