/*
 * Holds a bank card list response as three nested plain holders: the outer code and msg, a
 * DataBean with a content string and a list, and one DatalistBean per card, all with public fields
 * and no logic.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.util.List;

public class AllBankCardBean {

    public int code;
    public String msg;
    public DataBean data;

    public static class DataBean {

        public String content;
        public List<DatalistBean> datalist;

        public static class DatalistBean {

            /**
             * accountid and staffid are long while id is an int, so only the first two can hold
             * values past the int range.
             */
            public long accountid;
            public String districtname;
            public String createtime;
            public int status;
            public int id;
            public String updatetime;
            public String province;
            public String bankname;
            public String personname;
            public int isdefault;
            public int stafftype;
            public String city;
            public String cardno;
            public String district;
            public int accounttype;
            public String cityname;
            public long staffid;
            public String provincename;
        }
    }
}
