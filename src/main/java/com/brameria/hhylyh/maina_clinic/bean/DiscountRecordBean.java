/*
 * Paged list of balance flow records shaped like the sample response: code and msg, a DataBean
 * with page counters and the records, and one RecordsBean per entry, all as public fields with no
 * logic.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.util.List;

public class DiscountRecordBean {


    /**
     * code : 0
     * msg : success
     * data : {"records":[{"setDate":"2019-11-29 19:34:46","ownerId":"1696","commodityId":"2","flowType":8,"patientId":null,"note":null,"status":0,"withdrawCardId":null,"businessType":null,"source":null,"id":"163680031572413776","balance":110.35,"firstCategoryId":1,"orderType":null,"orderCode":"190430771530018816","patientName":null,"arriveTime":null,"ownerType":2,"incomeDesc":"订单完成","withdraw":null}],"total":1,"size":10,"current":1,"pages":1}
     */

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {
        /**
         * total : 1
         * size : 10
         * current : 1
         * pages : 1
         */

        public int total;
        /**
         * total counts all records, size is the page length, current the page shown and pages the
         * page count; in the sample one record with size 10 fits on page 1 of 1.
         */
        public int size;
        public int current;
        public int pages;
        public List<RecordsBean> records;

        public static class RecordsBean {
            /**
             * setDate : 2019-11-29 19:34:46
             * ownerId : 1696
             * commodityId : 2
             * flowType : 8
             * patientId : null
             * note : null
             * status : 0
             * withdrawCardId : null
             * businessType : null
             * source : null
             * id : 163680031572413776
             * balance : 110.35
             * firstCategoryId : 1
             * orderType : null
             * orderCode : 190430771530018816
             * patientName : null
             * arriveTime : null
             * ownerType : 2
             * incomeDesc : 订单完成
             * withdraw : null
             */

            public String setDate;
            public String ownerId;
            /**
             * Fields typed Object hold whatever a reader stores there and need a cast or
             * instanceof check; commodityId and firstCategoryId had values in the sample ("2" and
             * 1) yet are still Object.
             */
            public Object commodityId;
            public int flowType;
            public Object patientId;
            public Object note;
            public int status;
            public Object withdrawCardId;
            public Object businessType;
            public Object source;
            /**
             * id is a string, so the eighteen-digit sample id is matched with equals, not
             * numerically.
             */
            public String id;
            /**
             * balance is a double, so an amount like 110.35 is stored only approximately, unlike
             * the BigDecimal totals in ExtraIncome.
             */
            public double balance;
            public Object firstCategoryId;
            public Object orderType;
            /**
             * orderCode is Object here but String in ExtraIncomeMoneyBean, so records of the two
             * classes cannot be handled by the same code unchanged.
             */
            public Object orderCode;
            public Object patientName;
            public Object arriveTime;
            public int ownerType;
            public String incomeDesc;
            public Object withdraw;
        }
    }
}
