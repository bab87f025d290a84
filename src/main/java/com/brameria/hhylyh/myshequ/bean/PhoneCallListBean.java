/*
 * Phone call list entry. sexcode, status, finishstatus and readstatus are ints; all other fields
 * are strings, including orderid and the account ids.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class PhoneCallListBean implements Serializable {
	public String name;
	public int sexcode;
	public String chargemoney;
	public String specification;
	public String statusname;
	public String orderid;
	public int status;
	public int finishstatus;
	public String doctoraccountid;
	public String accountid;
	public int readstatus;
}
