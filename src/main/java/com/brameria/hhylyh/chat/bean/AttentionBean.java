/*
 * Mutable record of string fields, each public and some also reachable through getter and setter
 * pairs. Most start as empty strings, while id, length, longitude, latitude, userid and usertype
 * start as null. isselect is a boxed Boolean defaulting to false, so callers can also set it to
 * null. toString prints only the fields that have accessors, leaving out id, the coordinates,
 * userid and usertype.
 */
package com.brameria.hhylyh.chat.bean;

public class AttentionBean {

	public String id;// 医生关系表id
	public String accountid = ""; // 医生id
	public String customerid = ""; // 患者id
	public String followtype = ""; // 患者标签
	public String createtime = ""; // 关注时间
	public String username = ""; // 患者姓名
	public String userhead = ""; // 患者头像
	public String stafftype = "";
	public String usermobile = ""; // 患者电话
	/**
	 * Held as a String, so it must be parsed before it can be used as a numeric position.
	 */
	public String length; // length：丢到数组里的位置
	public String longitude; // 经度
	public String latitude; // 纬度
	public String userid;
	public String usertype;// 用户类型
	public Boolean isselect = false; // isselect：是否当前被选中的患者

	public String getAccountid() {
		return accountid;
	}

	public void setAccountid(String accountid) {
		this.accountid = accountid;
	}

	public String getCustomerid() {
		return customerid;
	}

	public void setCustomerid(String customerid) {
		this.customerid = customerid;
	}

	public String getFollowtype() {
		return followtype;
	}

	public void setFollowtype(String followtype) {
		this.followtype = followtype;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserhead() {
		return userhead;
	}

	public void setUserhead(String userhead) {
		this.userhead = userhead;
	}

	public String getStafftype() {
		return stafftype;
	}

	public void setStafftype(String stafftype) {
		this.stafftype = stafftype;
	}

	public String getUsermobile() {
		return usermobile;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	public String getLength() {
		return length;
	}

	public void setLength(String length) {
		this.length = length;
	}

	/**
	 * Returns the boxed value; unboxing it directly throws NullPointerException if it was set to
	 * null.
	 */
	public Boolean getIsselect() {
		return isselect;
	}

	public void setIsselect(Boolean isselect) {
		this.isselect = isselect;
	}

	/**
	 * The no-argument constructor leaves every field at its declared default.
	 */
	public AttentionBean() {
	}

	@Override
	public String toString() {
		return "AttentionBean [accountid=" + accountid + ", customerid="
				+ customerid + ", followtype=" + followtype + ", createtime="
				+ createtime + ", username=" + username + ", userhead="
				+ userhead + ", stafftype=" + stafftype + ", usermobile="
				+ usermobile + ", length=" + length + ", isselect=" + isselect
				+ "]";
	}

}
