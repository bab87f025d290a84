/*
 * Holds a code, a message and a list of time slots whose numeric values carry numeric types.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class VideoTimeBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public int productId;
        public String accountId;
        public int staffType;
        public String staffId;
        public String timeUnitDay;
        public String timeUnitDayByWeekStr;
        public String startTime;
        public String endTime;
        public String id;
        /**
         * serviceTime is an int and servicePrice a double here, while AppointmentTimeBean,
         * CirculateBean and QueryTimeBean keep both as Strings, so values copied between them need
         * parsing.
         */
        public int serviceTime;
        public double servicePrice;
        public int bookedTimeStatus;
        public List<String> timeUnitWeekList;
    }
}
