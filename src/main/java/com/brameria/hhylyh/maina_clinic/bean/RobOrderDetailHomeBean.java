/*
 * Response wrapper for an order detail list. It extends BaseResponse and adds code, message and a
 * list of DataBean entries; each entry is one order with booking, customer and call-room fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import com.brameria.hhylyh.framework.bean.BaseResponse;

import java.util.List;

public class RobOrderDetailHomeBean extends BaseResponse {

    public int code;
    public String message;
    /**
     * Starts as null until assigned, so check it before iterating.
     */
    public List<DataBean> data;




    public static class DataBean   {
        /**
         * meetingId : 音视频通话中的meetingId
         * userId: 患者id
         * roomId： 家政的情况这个字段是空的
         */

        public int age;
        public String bookaddress;
        public String bookdate;
        public long bookedid;
        public String customername;
        public String customersexname;
        public String distance;
        public String headurl;
        public String homecarename;
        public int id;
        public String issendout;
        public int orderType;
        public String profit;
        public String meetingId;
        public String roomId;
        public String userId;
        private String begintime;

    }
}
