/*
 * Holds a code, a message and a list of time-slot entries, each with a day, a start, an end, a
 * service time and a price.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class AppointmentTimeBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int productId;
        public String accountId;
        public String staffType;
        public String staffId;
        public String timeUnitDay;
        public String timeUnitDayByWeekStr;
        /**
         * Typed as a single String here, while CirculateBean, QueryTimeBean and VideoTimeBean
         * declare timeUnitWeekList as List<String>; bookedTimeStatus is also a String here rather
         * than an int.
         */
        public String timeUnitWeekList;
        public String startTime;
        public String endTime;
        public String id;
        public String serviceTime;
        public String servicePrice;
        public String bookedTimeStatus;
    }
}
