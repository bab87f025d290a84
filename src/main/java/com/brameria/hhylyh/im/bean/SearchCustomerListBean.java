/*
 * Holds one linked-user row returned by a search, with the same fields as CustomerGroupChildBean;
 * here accountmobile is the client's contact number.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 获取护资关联用户返回的值（搜索出来的）
 */
public class SearchCustomerListBean implements Serializable {

	private static final long serialVersionUID = -292954421721133016L;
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
	public String note; // 客户备注
	public String accountmobile; // 客户联系方式

	@Override
	public String toString() {
		// The text is labelled CustomerGroupChildBean and leaves out note and accountmobile, so in
		// logs these rows read exactly like group member rows.
		return "CustomerGroupChildBean [accounthead=" + accounthead + ", accountid=" + accountid + ", accountname=" + accountname + ", createtime=" + createtime + ", groupid=" + groupid + ", id=" + id
				+ ", ownerhead=" + ownerhead + ", ownerid=" + ownerid + ", ownername=" + ownername + ", ownertype=" + ownertype + ", relationtype=" + relationtype + ", status=" + status + "]";
	}

}
