/*
 * Holds a code, a message and one DataBean with a staff account's check and reject notes, times
 * and operators, location, qrcode and service fields.
 */
package com.brameria.hhylyh.main.bean;

public class VideoQueryBean {

    public int code;
    public String message;
    public DataBean data;

    public static class DataBean {

        public String accountid;
        public String remark;
        public String staffid;
        public String higherid;
        /**
         * Flags are typed unevenly: stafftype, isfirst, source, mapstatus, status, isvideo and
         * isFamous are ints, while isparttime, isvisit, istrue and isopenpushservice are Strings,
         * so each kind needs its own comparison.
         */
        public int stafftype;
        public String checknote;
        public String deptid;
        public int isfirst;
        public String city;
        public String deptMobile;
        public String checktime;
        public String checkoperator;
        public String operator;
        public String prof;
        public String isparttime;
        public String qrcode;
        public String serverType;
        public String isvisit;
        public int source;
        public String qrcodeLink;
        public int mapstatus;
        public String comment;
        public String prefessionalId;
        public String updatetime;
        public String rejectnote;
        /**
         * Typed as an int here, while AccountAllInfo.DataBean and most other beans in this package
         * hold id as a String.
         */
        public int id;
        public String istrue;
        public String education;
        public String district;
        public String position;
        public String subjectType;
        public String credo;
        public String managers;
        public int status;
        public String videoEmrStyle;
        public String rejectoperator;
        public String hosid;
        public String province;
        public String isopenpushservice;
        public int isvideo;
		public String clinicid;
		public String areaManager;
		public String hospital;
		public String createtime;
		public int isFamous;
		public String rejecttime;
    }
}
