/*
 * Holds a code, a message and a DataBean with a uid, an openId, a doctorsAccountId and the int
 * fields isWechat, isOfficialAccounts and doctorsStaffType; both levels are Serializable.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class WXMessageNotifyBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        public String uid;
        public String openId;
        public int isWechat;
        public int isOfficialAccounts;
        public int doctorsStaffType;
        public String doctorsAccountId;
    }
}
