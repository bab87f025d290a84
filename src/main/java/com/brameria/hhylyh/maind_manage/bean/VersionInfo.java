/*
 * Serializable record of a published version, holding the version string, download address,
 * account type and timestamps. toString lists every field.
 */
package com.brameria.hhylyh.maind_manage.bean;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 账号类型
	 */
	public String accounttype;
	/**
	 * 创建时间
	 */
	public String createtime;
	/**
	 * 版本地址
	 */
	public String downloadaddr;
	/**
	 * id
	 */
	public int id;
	/**
	 * 更新时间
	 */
	public String updatetime;
	/**
	 * 版本号
	 */
	public String version;

	@Override
	public String toString() {
		return "VersionInfo [accounttype=" + accounttype + ", createtime=" + createtime + ", downloadaddr=" + downloadaddr + ", id=" + id + ", updatetime=" + updatetime + ", version=" + version
				+ "]";
	}

}
