/*
 * Holds a user's profile, location, practice and engagement figures as plain mutable fields, each
 * reached through a get/set pair that only stores or returns the value with no checks, conversion
 * or defaults. Nothing in the class links one field to another, so callers must keep related
 * fields in step themselves, such as a code and its matching Str field, or a count and its init
 * counterpart. Unset int fields read as 0 and unset object fields read as null. toString reports
 * only a subset of the fields.
 */
package com.brameria.hhylyh.login.bean;

import java.util.Date;
import java.util.List;

/**
 * 用户信息
 * 
 */
public class UserInfoBean {
	// 账户编号
	private String accountid;
	// 部门编号
	private String deptid;
	// 诊所编号
	private String clinicid;
	// 用户姓名
	private String name;
	// 性别
	private int sexcode;
	// 移动电话
	private String mobile;
	// 身份
	private String identity;
	// 领域
	private String prof;
	// 状态
	private int status;
	// 所属医院
	private String hospital;
	// 所属科室
	private String deptName;
	// 人员编号
	private String staffid;
	// 员工类型
	public int staffType;
	// 部门电话
	private String deptmobile;
	// 技能
	private String expertise;
	// 职称
	private String profName;
	// 学历
	private String education;
	// 从业时间
	private Date workdate;
	// 行政区划
	private String province;
	/**
	 * provinceStr is set on its own and no code here derives it from province, so updating one of
	 * the two leaves the other unchanged.
	 */
	private String provinceStr;
	/**
	 * city and cityStr follow the same pattern: two independent strings that the caller has to
	 * fill together if both are read.
	 */
	private String city;
	private String cityStr;
	/**
	 * district and districtStr are likewise unrelated as far as this class goes; setting district
	 * does not clear or refresh districtStr.
	 */
	private String district;
	private String districtStr;
	// 执业诊所单位地址
	private String practiceAddress;
	/**
	 * practiceAddressStr is stored separately from practiceAddress, and neither setter touches the
	 * other field.
	 */
	private String practiceAddressStr;
	// 服务团队总累计
	private int teamCount;
	/**
	 * 医生间团队人数
	 */
	private int teamAccountCount;

	/**
	 * 医患服务人数
	 */
	private int serverPersonNumber;

	/**
	 * 转载次数
	 */
	private int forwardNum;
	/**
	 * 收到的赞数量
	 */
	private int likeCount;
	/**
	 * 当前用户的名次
	 */
	private int rank;
	/**
	 * 粉丝人数
	 */
	private int fanNumber;
	/**
	 * 相逢 人数
	 */
	private int encountersNumber;

	/**
	 * 用户行为活跃度
	 */
	private String activityDegree;

	/**
	 * 转载次数初始值
	 */
	private int initForwardCount;
	/**
	 * 收到的赞数量初始值
	 */
	private int initLikeCount;

	/**
	 * 相逢人数初始值
	 */
	private int initEncountersNumber;
	/**
	 * 执业证书编号
	 */
	private String practicingCertificateNo;
	/**
	 * 医院级别
	 */
	private String hospitalLevel;
	/**
	 * 优质专家
	 */
	private int isHighQuality;
	/**
	 * 审核时间
	 */
	private Date checktime;
	/**
	 * 最后修改时间
	 */
	private Date utime;
	// 综合热度
	private String comprehensiveHeatDegree;
	/**
	 * workyears is kept apart from workdate, and the class never computes one from the other, so a
	 * caller that sets workdate must also set workyears if both values are read later.
	 */
	private int workyears;

	/**
	 * 擅长领域 ID
	 */
	private List<String> expertiseIds;
	/**
	 * 服务类别
	 */
	private List<String> serverTypeIds;
	/**
	 * 是否兼职
	 */
	private String isparttime;
	/**
	 * 科室id
	 */
	private String deptid2;

	/**
	 * 是否是知名医生
	 */
	private int isFamous;
	/**
	 * 收费视频
	 */
	private int isVideoDoctor;
	/**
	 * 专属医生
	 */
	private int isPrivatDoctor;

	/**
	 * isFamous is an int rather than a boolean, and any int is accepted. An instance whose flag
	 * was never set reports 0, the same as one explicitly set to 0.
	 */
	public void setIsFamous(int isFamous) {
		this.isFamous = isFamous;
	}

	public int getIsFamous() {
		return this.isFamous;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public String getDeptName() {
		return this.deptName;
	}

	public void setWorkyears(int workyears) {
		this.workyears = workyears;
	}

	public int getWorkyears() {
		return this.workyears;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public String getEducation() {
		return this.education;
	}

	/**
	 * Date is mutable and the setter keeps the caller's object rather than a copy, so later
	 * changes to that object show through getChecktime.
	 */
	public void setChecktime(Date checktime) {
		this.checktime = checktime;
	}

	public Date getChecktime() {
		return this.checktime;
	}

	/**
	 * likeCount is held apart from initLikeCount, and no method here adds the two, so any combined
	 * figure must be computed by the caller.
	 */
	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public int getLikeCount() {
		return this.likeCount;
	}

	public void setExpertise(String expertise) {
		this.expertise = expertise;
	}

	public String getExpertise() {
		return this.expertise;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getAccountid() {
		return this.accountid;
	}

	/**
	 * The setter keeps the given List reference without copying it. Later edits to that list by
	 * the caller show through getServerTypeIds, and the getter returns the same object, so changes
	 * made through it also alter this bean's state.
	 */
	public void setServerTypeIds(List<String> serverTypeIds) {
		this.serverTypeIds = serverTypeIds;
	}

	public List<String> getServerTypeIds() {
		return this.serverTypeIds;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince() {
		return this.province;
	}

	public void setCityStr(String cityStr) {
		this.cityStr = cityStr;
	}

	public String getCityStr() {
		return this.cityStr;
	}

	public void setTeamAccountCount(int teamAccountCount) {
		this.teamAccountCount = teamAccountCount;
	}

	public int getTeamAccountCount() {
		return this.teamAccountCount;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getRank() {
		return this.rank;
	}

	public void setServerPersonNumber(int serverPersonNumber) {
		this.serverPersonNumber = serverPersonNumber;
	}

	public int getServerPersonNumber() {
		return this.serverPersonNumber;
	}

	public void setStaffid(String staffid) {
		this.staffid = staffid;
	}

	public String getStaffid() {
		return this.staffid;
	}

	public void setProvinceStr(String provinceStr) {
		this.provinceStr = provinceStr;
	}

	public String getProvinceStr() {
		return this.provinceStr;
	}

	/**
	 * workdate is shared by reference in the same way as checktime, so the caller's Date object
	 * and this field change together.
	 */
	public void setWorkdate(Date workdate) {
		this.workdate = workdate;
	}

	public Date getWorkdate() {
		return this.workdate;
	}

	public void setActivityDegree(String activityDegree) {
		this.activityDegree = activityDegree;
	}

	public String getActivityDegree() {
		return this.activityDegree;
	}

	/**
	 * status accepts any int without a range check. An unset status reads 0, which cannot be told
	 * apart from a stored 0.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return this.status;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity() {
		return this.city;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getDeptid() {
		return this.deptid;
	}

	public void setTeamCount(int teamCount) {
		this.teamCount = teamCount;
	}

	public int getTeamCount() {
		return this.teamCount;
	}

	/**
	 * expertiseIds is shared by reference like serverTypeIds; a null list is stored as given and
	 * returned as null.
	 */
	public void setExpertiseIds(List<String> expertiseIds) {
		this.expertiseIds = expertiseIds;
	}

	public List<String> getExpertiseIds() {
		return this.expertiseIds;
	}

	public void setDistrictStr(String districtStr) {
		this.districtStr = districtStr;
	}

	public String getDistrictStr() {
		return this.districtStr;
	}

	public void setIdentity(String identity) {
		this.identity = identity;
	}

	public String getIdentity() {
		return this.identity;
	}

	/**
	 * utime is not updated by any setter in this class; it changes only when setUtime is called.
	 */
	public void setUtime(Date utime) {
		this.utime = utime;
	}

	public Date getUtime() {
		return this.utime;
	}

	public void setProf(String prof) {
		this.prof = prof;
	}

	public String getProf() {
		return this.prof;
	}

	/**
	 * initForwardCount is independent of forwardNum, and neither setter adjusts the other value.
	 */
	public void setInitForwardCount(int initForwardCount) {
		this.initForwardCount = initForwardCount;
	}

	public int getInitForwardCount() {
		return this.initForwardCount;
	}

	public void setPracticingCertificateNo(String practicingCertificateNo) {
		this.practicingCertificateNo = practicingCertificateNo;
	}

	public String getPracticingCertificateNo() {
		return this.practicingCertificateNo;
	}

	public void setHospitalLevel(String hospitalLevel) {
		this.hospitalLevel = hospitalLevel;
	}

	public String getHospitalLevel() {
		return this.hospitalLevel;
	}

	public void setIsHighQuality(int isHighQuality) {
		this.isHighQuality = isHighQuality;
	}

	public int getIsHighQuality() {
		return this.isHighQuality;
	}

	public void setFanNumber(int fanNumber) {
		this.fanNumber = fanNumber;
	}

	public int getFanNumber() {
		return this.fanNumber;
	}

	/**
	 * initEncountersNumber sits beside encountersNumber with no arithmetic between them anywhere
	 * in this class.
	 */
	public void setInitEncountersNumber(int initEncountersNumber) {
		this.initEncountersNumber = initEncountersNumber;
	}

	public int getInitEncountersNumber() {
		return this.initEncountersNumber;
	}

	public void setEncountersNumber(int encountersNumber) {
		this.encountersNumber = encountersNumber;
	}

	public int getEncountersNumber() {
		return this.encountersNumber;
	}

	public void setClinicid(String clinicid) {
		this.clinicid = clinicid;
	}

	public String getClinicid() {
		return this.clinicid;
	}

	public void setProfName(String profName) {
		this.profName = profName;
	}

	public String getProfName() {
		return this.profName;
	}

	public void setForwardNum(int forwardNum) {
		this.forwardNum = forwardNum;
	}

	public int getForwardNum() {
		return this.forwardNum;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getDistrict() {
		return this.district;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setPracticeAddressStr(String practiceAddressStr) {
		this.practiceAddressStr = practiceAddressStr;
	}

	public String getPracticeAddressStr() {
		return this.practiceAddressStr;
	}

	public void setDeptid2(String deptid2) {
		this.deptid2 = deptid2;
	}

	public String getDeptid2() {
		return this.deptid2;
	}

	/**
	 * comprehensiveHeatDegree is held as a String, so no numeric parsing or comparison happens
	 * here.
	 */
	public void setComprehensiveHeatDegree(String comprehensiveHeatDegree) {
		this.comprehensiveHeatDegree = comprehensiveHeatDegree;
	}

	public String getComprehensiveHeatDegree() {
		return this.comprehensiveHeatDegree;
	}

	public void setPracticeAddress(String practiceAddress) {
		this.practiceAddress = practiceAddress;
	}

	public String getPracticeAddress() {
		return this.practiceAddress;
	}

	public void setInitLikeCount(int initLikeCount) {
		this.initLikeCount = initLikeCount;
	}

	public int getInitLikeCount() {
		return this.initLikeCount;
	}

	public void setIsVideoDoctor(int isVideoDoctor) {
		this.isVideoDoctor = isVideoDoctor;
	}

	public int getIsVideoDoctor() {
		return this.isVideoDoctor;
	}

	public void setIsparttime(String isparttime) {
		this.isparttime = isparttime;
	}

	public String getIsparttime() {
		return this.isparttime;
	}

	/**
	 * sexcode is stored as given with no range check, and it reads 0 until it is set.
	 */
	public void setSexcode(int sexcode) {
		this.sexcode = sexcode;
	}

	public int getSexcode() {
		return this.sexcode;
	}

	public void setHospital(String hospital) {
		this.hospital = hospital;
	}

	public String getHospital() {
		return this.hospital;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return this.mobile;
	}

	/**
	 * staffType is the only public field, so code can also read or write it directly. The setter
	 * and getter act on that same field, so either route gives the same value.
	 */
	public void setStaffType(int staffType) {
		this.staffType = staffType;
	}

	public int getStaffType() {
		return this.staffType;
	}

	public void setDeptmobile(String deptmobile) {
		this.deptmobile = deptmobile;
	}

	public String getDeptmobile() {
		return this.deptmobile;
	}

	/**
	 * 服务满意度
	 */
	private String serviceSatisfaction;

	/**
	 * serviceSatisfaction is declared below the other accessors, but it behaves like every other
	 * field: it starts null and is stored and returned unchanged.
	 */
	public void setServiceSatisfaction(String serviceSatisfaction) {
		this.serviceSatisfaction = serviceSatisfaction;
	}

	public String getServiceSatisfaction() {
		return this.serviceSatisfaction;
	}

	public void setIsPrivatDoctor(int isPrivatDoctor) {
		this.isPrivatDoctor = isPrivatDoctor;
	}

	public int getIsPrivatDoctor() {
		return this.isPrivatDoctor;
	}

	@Override
	public String toString() {
		// Concatenates only the account, department, clinic, name, sex, mobile, expertise,
		// identity, prof, status, hospital, staffid and staff type values. Null strings print as
		// "null" through string concatenation. Dates, lists, counters and location fields never
		// appear. Staff type is read through getStaffType, which returns the public field's
		// current value.
		return "UserInfo [accountid=" + accountid + ", deptid=" + deptid + ", clinicid=" + clinicid + ", name=" + name + ", sexcode="
				+ sexcode + ", mobile=" + mobile + ", expertise=" + expertise + ", identity=" + identity + ", prof=" + prof + ", status="
				+ status + ",hospital" + hospital + ", staffid=" + staffid + ", stafftype=" + getStaffType() + "]";
	}
}
