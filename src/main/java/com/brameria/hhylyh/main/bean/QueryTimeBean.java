/*
 * Holds a code, a message and a single time-slot DataBean, where AppointmentTimeBean,
 * CirculateBean and VideoTimeBean each carry a list of slots.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class QueryTimeBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        /**
         * Typed as a String here, while productId is an int in AppointmentTimeBean and
         * VideoTimeBean, so values moved between them need conversion.
         */
        public String productId;
        public String accountId;
        public int staffType;
        public String staffId;
        public String timeUnitDay;
        public String timeUnitDayByWeekStr;
        public String startTime;
        public String endTime;
        public String id;
        public String serviceTime;
        public String servicePrice;
        public int bookedTimeStatus;
        public List<String> timeUnitWeekList;
    }
}
