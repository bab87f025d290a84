/*
 * Fixed video settings: a frame rate of 15 and a bitrate of 550.
 */
package com.brameria.hhylyh.tengxuncallvideo;

public class TRCConstant {

    // 视频帧率
    public static final int VIDEO_FPS = 15;
    // 视频码率
    public static final int RTC_VIDEO_BITRATE = 550;


}
