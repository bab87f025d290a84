/*
 * Detects repeat clicks using one static timestamp that every caller shares.
 */
package com.brameria.hhylyh.util;

public class NoDoubleClickUtils2 {

    /**
     * 最后一次点击的时间
     */
    private static long lastClickTime;

    /**
     * 时间间隔
     */
    private static final int SPACE_TIME = 1000;


    public NoDoubleClickUtils2() {
    }

    /**
     * 是否是快速点击
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean doubleClick;
        // Gaps of 1000 ms or less count as repeats, and the time is stored even then, so calls at
        // 0, 800 and 1700 ms return false, true and true.
        if (currentTime - lastClickTime > SPACE_TIME) {
            doubleClick = false;
        } else {
            doubleClick = true;
        }
        lastClickTime = currentTime;
        return doubleClick;
    }

    public static void initLastClickTime(){
        lastClickTime = 0;
    }

}
