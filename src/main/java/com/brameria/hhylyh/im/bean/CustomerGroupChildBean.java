/*
 * Describes one member row inside a CustomerGroupBean: the member's account and contact number,
 * the group and its owner, and the link type and status. All of these are held as strings.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 获取护资关联用户返回的值
 */
public class CustomerGroupChildBean implements Serializable {

	private static final long serialVersionUID = 8016147294202185583L;
	public String accounthead; // 头像地址
	public String accountid; // 护资真实id
	public String accountname; // 名字
	public String createtime; // 创建时间
	public String groupid; // 群组id
	public String id;
	public String ownerhead; // 群主头像
	public String ownerid; // 群主id
	public String ownername; // 群主姓名
	public String ownertype; // 群主角色
	public String relationtype; // 关联类型
	public String status;
	public String accountmobile; // 护资联系方式
	public String note; // 客户备注

	@Override
	public String toString() {
		// accountmobile and note are not included, so this text shows neither the contact number
		// nor the client remark.
		return "CustomerGroupChildBean [accounthead=" + accounthead + ", accountid=" + accountid + ", accountname=" + accountname + ", createtime=" + createtime + ", groupid=" + groupid + ", id=" + id
				+ ", ownerhead=" + ownerhead + ", ownerid=" + ownerid + ", ownername=" + ownername + ", ownertype=" + ownertype + ", relationtype=" + relationtype + ", status=" + status + "]";
	}

}
