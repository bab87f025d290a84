/*
 * Carries an account record as private fields, each reached through a getter and setter pair that
 * stores and returns the value unchanged. There are no checks, so null or empty values pass
 * straight through. Unlike AccountInfo, it is not Serializable and types stafftype, status,
 * authstatus and atAccountType as int. It keeps captfailtime as a Date while createtime and
 * updatetime stay strings. The accessors share nothing but the fields, so they may be called in
 * any order.
 */
package com.brameria.hhylyh.login.bean;

import java.util.Date;

public class AccountInfoBean {

	private String accountid;
	private String appkey;
	private String appversion;
	/**
	 * The four int fields default to 0 when a source leaves them unset, so a 0 read back cannot be
	 * told apart from an explicit 0.
	 */
	private int atAccountType;
	private int authstatus;
	private String captcha;
	/**
	 * This is the only Date field; createtime and updatetime below are kept as text and are not
	 * parsed here.
	 */
	private Date captfailtime;
	private String createtime;
	private String head;
	private String id;
	private String imei;
	private String invitemobile;
	private String invitercode;
	private String isTestAccount;
	private String mobile;
	private String name;
	private String oasisid;
	private String os;
	private String osversion;
	private String password;
	private String qrcodepath;
	/**
	 * Held as int here, while AccountInfo keeps stafftype and status as String, so copying between
	 * the two needs a conversion such as Integer.parseInt, which throws on null or non-numeric
	 * text.
	 */
	private int stafftype;
	private int status;
	private String updatetime;

	public void setQrcodepath(String qrcodepath) {
		this.qrcodepath = qrcodepath;
	}

	public String getQrcodepath() {
		return qrcodepath;
	}

	/**
	 * Stores the Date reference itself, not a copy, so later changes to the passed Date show
	 * through getCaptfailtime.
	 */
	public void setCaptfailtime(Date captfailtime) {
		this.captfailtime = captfailtime;
	}

	public Date getCaptfailtime() {
		return captfailtime;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getHead() {
		return head;
	}

	public void setIsTestAccount(String isTestAccount) {
		this.isTestAccount = isTestAccount;
	}

	public String getIsTestAccount() {
		return isTestAccount;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getAccountid() {
		return accountid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPassword() {
		return password;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setInvitercode(String invitercode) {
		this.invitercode = invitercode;
	}

	public String getInvitercode() {
		return invitercode;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setInvitemobile(String invitemobile) {
		this.invitemobile = invitemobile;
	}

	public String getInvitemobile() {
		return invitemobile;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setAuthstatus(int authstatus) {
		this.authstatus = authstatus;
	}

	public int getAuthstatus() {
		return authstatus;
	}

	public void setOs(String os) {
		this.os = os;
	}

	public String getOs() {
		return os;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMobile() {
		return mobile;
	}

	public void setAppversion(String appversion) {
		this.appversion = appversion;
	}

	public String getAppversion() {
		return appversion;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setOasisid(String oasisid) {
		this.oasisid = oasisid;
	}

	public String getOasisid() {
		return oasisid;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImei() {
		return imei;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAtAccountType(int atAccountType) {
		this.atAccountType = atAccountType;
	}

	public int getAtAccountType() {
		return atAccountType;
	}

	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}

	public String getUpdatetime() {
		return updatetime;
	}

	public void setOsversion(String osversion) {
		this.osversion = osversion;
	}

	public String getOsversion() {
		return osversion;
	}

	public void setStafftype(int stafftype) {
		this.stafftype = stafftype;
	}

	public int getStafftype() {
		return stafftype;
	}

	/**
	 * Takes any int; no range of status values is enforced here.
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}
}
