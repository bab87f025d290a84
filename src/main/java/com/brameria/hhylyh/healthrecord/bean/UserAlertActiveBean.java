/*
 * Serializable holder for the home page activity popup; it declares no fields.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;

/**
 * 首页活动弹窗信息
 */
public class UserAlertActiveBean implements Serializable {

	private static final long serialVersionUID = 1L;

}
