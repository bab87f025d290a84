/*
 * Holds a code, a message and a list of days, each with a scheduleDate, a whichDay label and a
 * bookTimeList of slots, which places the slots one level deeper than in VideoTimeBean.
 */
package com.brameria.hhylyh.main.bean;

import java.util.List;

public class VideoTimeListBean {

    public int code;
    public String message;
    public List<DataBean> data;

    public static class DataBean {

        public String scheduleDate;
        public String whichDay;
        public List<BookTimeListBean> bookTimeList;

        public static class BookTimeListBean {

            public String productId;
            public String accountId;
            public int staffType;
            public String staffId;
            public String timeUnitDay;
            public String timeUnitDayByWeekStr;
            /**
             * A single String here, not a List<String> as in VideoTimeBean; productId and
             * serviceTime are also Strings, so the two slot types can't be copied field for field
             * without conversion.
             */
            public String timeUnitWeekList;
            public String startTime;
            public String endTime;
            public String id;
            public String serviceTime;
            public String servicePrice;
            public int bookedTimeStatus;
            public int isFixed;
            public String status;
        }
    }
}
