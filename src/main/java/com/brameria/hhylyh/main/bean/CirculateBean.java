/*
 * Holds a code, a message and a list of time-slot entries, each with ids, a staff type, a day, a
 * start and an end, a status, an isFixed flag, and a service time and price.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class CirculateBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String id;
        public String productId;
        public int staffType;
        public String staffId;
        public String timeUnitDay;
        public String timeUnitDayByWeekStr;
        public String startTime;
        public String endTime;
        public String status;
        public String accountId;
        public int isFixed;
        /**
         * Typed as a list here, where AppointmentTimeBean and VideoTimeListBean declare
         * timeUnitWeekList as a single String; bookedTimeStatus is likewise an int here but a
         * String in AppointmentTimeBean.
         */
        public List<String> timeUnitWeekList;
        public String serviceTime;
        public String servicePrice;
        public int bookedTimeStatus;
    }
}
