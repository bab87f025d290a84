/*
 * Paged list of income flow records shaped like the sample: code and msg, a DataBean with page
 * counters and records, and one RecordsBean per entry. Unlike the records in DiscountRecordBean,
 * most fields here are typed int or String, and only arriveTime and note remain Object.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.util.List;

/**
 * 得到编辑
 */
public class ExtraIncomeMoneyBean {


    /**
     * code : 0
     * data : {"records":[{"setDate":"2019-11-21 07:06:58","arriveTime":null,"commodityId":1,"id":"1","flowType":1,"note":null,"incomeDesc":"出诊完成","ownerId":"1","orderType":1,"orderCode":"190430771530018816","balance":100,"status":0,"ownerType":2,"firstCategoryId":1,"patientName":null,"source":4,"businessType":1}],"total":1,"size":10,"current":1,"pages":1}
     * msg : success
     */

    public int code;
    public DataBean data;
    public String msg;

    public static class DataBean {
        /**
         * records : [{"setDate":"2019-11-21 07:06:58","arriveTime":null,"commodityId":1,"id":"1","flowType":1,"note":null,"incomeDesc":"出诊完成","ownerId":"1","orderType":1,"orderCode":"190430771530018816","balance":100,"status":0,"ownerType":2,"firstCategoryId":1,"patientName":null,"source":4,"businessType":1}]
         * total : 1
         * size : 10
         * current : 1
         * pages : 1
         */

        public int total;
        /**
         * size is the page length, current the page shown and pages the page count; in the sample
         * a total of 1 with size 10 gives a single page.
         */
        public int size;
        public int current;
        public int pages;
        public List<RecordsBean> records;

        public static class RecordsBean {
            /**
             * setDate : 2019-11-21 07:06:58
             * arriveTime : null
             * commodityId : 1
             * id : 1
             * flowType : 1
             * note : null
             * incomeDesc : 出诊完成
             * ownerId : 1
             * orderType : 1
             * orderCode : 190430771530018816
             * balance : 100.0
             * status : 0
             * ownerType : 2
             * firstCategoryId : 1
             * patientName : null
             * source : 4
             * businessType : 1
             */

            public String setDate;
            /**
             * arriveTime and note stay Object since both were null in the sample, so a reader must
             * check their type before use.
             */
            public Object arriveTime;
            /**
             * An int field that is never set keeps Java's default 0, so a missing commodityId,
             * source or businessType cannot be told apart from a real 0.
             */
            public int commodityId;
            public String id;
            public int flowType;
            public Object note;
            public String incomeDesc;
            public String ownerId;
            public int orderType;
            public String orderCode;
            /**
             * balance is a double, so the sample 100 is held as 100.0 and decimal amounts only
             * approximately.
             */
            public double balance;
            public int status;
            public int ownerType;
            public int firstCategoryId;
            /**
             * patientName was null in the sample, so code reading it must allow null.
             */
            public String patientName;
            public int source;
            public int businessType;
        }
    }
}
