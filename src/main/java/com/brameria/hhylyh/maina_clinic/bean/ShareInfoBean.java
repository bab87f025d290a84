/*
 * Response body of share information, all Strings. No serialVersionUID is declared, so the runtime
 * computes one from the fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

// 分享信息响应体
public class ShareInfoBean implements Serializable
{

	public String name;
	public String url;
	public String qrcode;
	public String head;
	public String title;
	public String icon;
	public String sharetitle;
	public String shareicon;
	public String sharecontent;
	public String sharedesc;

}
