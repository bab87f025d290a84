/*
 * Holds a status code, a message and one page of income records. The nested DataBean carries the
 * page counters and the record list, and each RecordsBean is one entry.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.util.List;

/**
 * 收益
 */
public class IncomeMoneyBean {

    public int code;
    public String msg;
    public DataBean data;

    /**
     * The current, pages, total and size counters are plain ints, so they read 0 until something
     * sets them.
     */
    public static class DataBean {

        public int current;
        public int pages;
        public int total;
        public int size;
        public List<RecordsBean> records;

        public static class RecordsBean {

            public String id;
            /**
             * arriveTime and note are typed Object, so they can hold any value type, and a reader
             * must check or cast before using them.
             */
            public Object arriveTime;
            public double balance;
            public int commodityId;
            public int firstCategoryId;
            public int flowType;
            public Object note;
            public String orderCode;
            public int orderType;
            public String ownerId;
            public int ownerType;
            public String setDate;
            public int source;
            public int status;
            public int businessType;
            public String incomeDesc;
            public String patientName;
        }
    }
}
