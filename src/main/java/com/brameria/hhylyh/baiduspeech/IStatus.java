/*
 * Integer codes for speech status and one message code. All eleven values are distinct, so a
 * single int field can hold any of them without ambiguity.
 */
package com.brameria.hhylyh.baiduspeech;

/**
 * 服务器回调输出的状态码，如STATUS_RECOGNITION
 */
public interface IStatus {

    int STATUS_NONE = 2;

    int STATUS_READY = 3;

    int STATUS_SPEAKING = 4;

    int STATUS_RECOGNITION = 5;


    int STATUS_WAKEUP_SUCCESS = 7001;
    /**
     * 唤醒词退出事件
     */
    int STATUS_WAKEUP_EXIT = 7003;

    int STATUS_FINISHED = 6;

    /**
     * 长语音识别结束
     */
    int STATUS_LONG_SPEECH_FINISHED = 7;

    int STATUS_STOPPED = 10;

    int WHAT_MESSAGE_STATUS = 9001;

    int STATUS_WAITING_READY = 8001;
}
