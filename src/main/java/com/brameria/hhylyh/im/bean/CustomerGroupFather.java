/*
 * Holds the header of one linked-users group: its name, its owner, the link type and the status.
 * CustomerGroupBean pairs it with its member rows.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;

/**
 * 获取护资关联用户返回的值
 */
public class CustomerGroupFather implements Serializable {
	private static final long serialVersionUID = 2727908281314965007L;
	public String groupid;
	public String createtime;
	public String relationtype;
	public String status;
	public String groupname;// 群名字
	public String id;
	public String ownerid;
	public String ownertype;

	@Override
	public String toString() {
		// All eight fields appear in the printed text.
		return "CustomerGroupFather [groupid=" + groupid + ", createtime=" + createtime + ", relationtype=" + relationtype + ", status=" + status + ", groupname=" + groupname + ", id=" + id
				+ ", ownerid=" + ownerid + ", ownertype=" + ownertype + "]";
	}

}
