/*
 * Holds a status code, a message and one DataBean carrying a large flat set of account profile
 * fields, most typed as String even where they hold numbers or flags. The outer class and both
 * nested classes implement Serializable, so a filled instance can go through Java serialization as
 * a whole, provided every value reachable from it is serializable too. No serialVersionUID is
 * declared, so the runtime derives one from each class's shape, and adding or removing a field
 * changes it.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;
import java.util.List;

public class AccountAllInfo implements Serializable{
	public int code;
	public String message;
	public DataBean data;

	public static class DataBean implements Serializable {

		public String accountid;
		public String staffid;
		public String remark;
		public String rank;
		public String prof;
		public String prefessionalid;
		public String managers;
		public String workdate;
		public String subjecttype;
		public String comment;
		public String interflow;
		public String credo;
		public int status;
		public String identity;
		public String type;
		public String city;
		public String district;
		public String visit;
		public String cityStr;
		public String districtStr;
		public String deptName;
		public String is_private_doctor;
		public String provinceStr;
		public String address;
		public String bookprice;
		public String isfirst;
		public String average;
		public String is_video_doctor;
		public String isparttime;
		public String consult;
		public String isfamilyhealth;
		public String isoutpatient;
		public String medeffect;
		public String bespeak;
		public String activityDegree;
		public String serviceSatisfaction;
		/**
		 * Uses AllOfficesChild, the same element type as AllOfficesBean.DataBean.diseaseList and
		 * AllOfficesChildBean.data, so a change to its fields or its isSelect flag reaches all
		 * three.
		 */
		public List<AllOfficesChild> illnessModelList;
		public List<ScheduleBean> scheduleClinicDepts;
		public String goodAtTherapy;
		public String hosid;
		public String phonecallrank;
		public String isopenpushservice;
		public String expertise;
		/**
		 * The element type is left open, so serializing the enclosing bean succeeds only if each
		 * element stored here is itself Serializable.
		 */
		public List<?> docServerDirectoryModels;
		public String distance;
		public String province;
		public String deptid;
		public String clinicid;
		public String nursestatus;
		public String mapstatus;
		public String position;
		public String attitudetype;
		public String cert_valid_date;
		public String istelconsult;
		public Object isInvitation;
		public String isVideoDoctor;
		public String oasisid;
		public String isTrue;
		public String id;
		public String credentialid;
		public String mobile;
		public String email;
		public int serverNumber;
		public int serverPersonNumber;
		public String parttime;
		public String comprehensiveHeatDegree;
		public String head;
		public String deptid2;
		public String name;
		public String birthday;
		public String note;
		public String qrcodelink;
		public int staffType;
		public String selfIntroduction;
		public String intro;
		public String workyears;
		public int favorableRate;
		public String qrcode;
		public String nickName;
		public String deptmobile;
		public String profName;
		public String language;
		public String latitude;
		public String longitude;
		/**
		 * The explicit 0 equals the int default, so a bean that never sets this field reads 0,
		 * just as isFamous does without an initializer.
		 */
		public int isHighQuality = 0;
		public int isFamous;
		public String practiceAddress;
		public String practiceAddressStr;
		public String consultingStyle;
		public List<String> serverTypeIds;
		public List<String> expertiseIds;
		public String area_manager;
		public String education;
		public String hospital;
		public String serverType;
		public String sexcode;

		public static class ScheduleBean implements Serializable {

			public String deptName;
			public String deptId;
			public String clinicId;
			public String clinicName;
		}
	}
}
