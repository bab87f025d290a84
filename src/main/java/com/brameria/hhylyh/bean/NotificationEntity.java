/*
 * Getter-only response holder; the private fields have no setters, so only reflection can fill
 * them.
 */
package com.brameria.hhylyh.bean;

/**
 * 视频消息提醒设置的返回：data.status 为 1 开启，2 关闭。
 */
public class NotificationEntity {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int status;

        public int getStatus() {
            return status;
        }
    }
}
