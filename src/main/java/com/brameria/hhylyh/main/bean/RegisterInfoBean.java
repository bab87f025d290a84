/*
 * Holds an outer code and message, and one DataBean that has its own code and message plus a
 * staffid, an accountid, a ResultBean and a ResultdataBean. All four classes implement
 * Serializable, so a filled instance can pass through Java serialization, but only if each value
 * held in an Object-typed field is itself serializable at run time. No class declares a
 * serialVersionUID, so the runtime computes one from each class's shape, and any field change
 * alters it.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;

public class RegisterInfoBean implements Serializable {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * Distinct from RegisterInfoBean.code; the two are set independently and can hold
         * different values.
         */
        public int code;
        public ResultBean result;
        public String staffid;
        public String accountid;
        public String message;
        public ResultdataBean resultdata;

        /**
         * Most fields here are typed Object, so they accept any value assigned to them, whether a
         * string, a number or a map, and callers must check the runtime type before use; only the
         * fields declared String or int have a fixed type.
         */
        public static class ResultBean  implements Serializable{

            public String accountid;
            public String clinicid;
            public Object higherid;
            public String name;
            public String utime;
            public String phone;
            public String ctime;
            public String hospital;
            public String deptid;
            public int status;
            public String staffId;
            public int staffType;
            public String deptMobile;
            public String prof;
            public Object videoEmrStyle;
            public Object identity;
            public Object isTrue;
            public Object prefessionalId;
            public Object isFamous;
            public Object isOutpatient;
            public Object isPrivateDoctor;
            public Object isFirst;
            public Object isFamilyHealth;
            public Object bespeak;
            public Object consult;
            public Object expertise;
            public Object isParttime;
            public Object hosid;
            public Object address;
            public Object managers;
            public Object rank;
            public Object average;
            public Object medeffect;
            public Object attitudeType;
            public Object position;
            public Object qrcode;
            public Object isTelconsult;
            public Object isVideo;
            public Object qrcodeLink;
            public Object isShowOnMap;
            public Object isVisit;
            public Object longitude;
            public Object latitude;
            public Object subType;
            public Object province;
            public Object isPush;
            public Object education;
            public Object bookPrice;
            public Object age;
            public Object subjectType;
            public Object interflow;
            public Object addType;
            public Object city;
            public Object bookStatus;
            public Object district;
            public Object language;
            public Object areaManager;
            /**
             * One of the few typed fields among the Object ones; workdate is a String here, just
             * as in AccountAllInfo.DataBean.
             */
            public String workdate;
            public Object sexcode;
            public Object phoneCallRank;
            public Object credo;
            public Object email;
            public Object head;
            public Object introduction;
            public Object birthday;
            public Object serverType;

        }

        /**
         * Holds account record fields. Its Object fields, such as crcstring and qrcodepath, follow
         * the same runtime-type rule as in ResultBean, while status and stafftype are ints.
         */
        public static class ResultdataBean  implements Serializable{

            public String accountid;
            public String imei;
            public String os;
            public String invitercode;
            public Object crcstring;
            public String createtime;
            public String channel;
            public String id;
            public String invitemobile;
            public String osversion;
            public String appversion;
            public String updatetime;
            public Object customservice;
            public String mobile;
            public Object customaccount;
            public String password;
            public int status;
            public int stafftype;
            public String name;
            public Object qrcodepath;
            public String head;
            public String appkey;
            public Object protocolver;
            public Object comment;
            public Object atAccountType;
            public Object rejectnote;
            public String captfailtime;
            public String captcha;
            public String oasisid;
        }
    }
}
