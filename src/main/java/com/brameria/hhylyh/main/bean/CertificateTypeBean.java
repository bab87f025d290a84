/*
 * Holds a code, a message and a list of honor or credential records, each with account and staff
 * ids, an honor title, an officiate name and content, begin and end times, create and update
 * times, and an image.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class CertificateTypeBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String accountId;
        public String createTime;
        /**
         * Typed as an int, while the isDelete flag next to it is a String, so the two are compared
         * differently.
         */
        public int honorCredentialType;
        public String honorTitle;
        public String id;
        public String isDelete;
        public String officiateBeginTime;
        public String officiateContent;
        public String officiateEndTime;
        public String officiateName;
        public String staffId;
        public int staffType;
        public String updateTime;
        public String honorImg;
    }
}
