/*
 * Pairs one group header with the list of its member rows, forming one entry of the nurse's
 * linked-users result.
 */
package com.brameria.hhylyh.im.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取护资关联用户返回的值
 */
public class CustomerGroupBean implements Serializable {

	private static final long serialVersionUID = -2298132950655070276L;
	public CustomerGroupFather group;
	public List<CustomerGroupChildBean> usersdetail;

}
