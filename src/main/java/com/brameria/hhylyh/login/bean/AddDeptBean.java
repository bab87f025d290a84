/*
 * Pairs a department id with its display name, both as public strings that start null.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

/**
 * 诊所下面的科室bean
 */
public class AddDeptBean implements Serializable{
	private static final long serialVersionUID = 3607301802622549836L;
	public String deptid;
	public String name;
}
