package com.brameria.hhylyh.maina_clinic.bean;

/**
 * 医家助手：得到健康专家的id的实体
 */
public class HealthExpertInfo {

    /**
     * code : 0
     * data : {"id":0,"userIdStr":""}
     * msg : success
     */

    public int code;
    /**
     * Both id and userIdStr are Strings, although the sample id is numeric.
     */
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * id : 0
         * userIdStr :
         */

        public String id;
        public String userIdStr;
    }
}
