/*
 * Serializable base for response objects. code starts at -10000 and data starts empty, so a
 * response that was never filled keeps these values instead of 0 and null.
 */
package com.brameria.hhylyh.framework.bean;

import java.io.Serializable;

public abstract class BaseResponse implements Serializable {
	private static final long serialVersionUID = 5375804597574885028L;
	public int code = -10000;
	public String msg;
	public String error;
	public String data = "";
	public String status;//子账号
	public String message;//同步子账号通知消息
	public String interflow; //联系方式
	public String followid;// 1（不关注），2（关注）
	public int isAccessOther;//0 :接入注册用户  1:非接入注册用户 
	public int errorCode ;
	
}
