/*
 * Plain holder of a reply's code, message and payload bean; its public fields are set directly.
 */
package com.pridatec.im.response;

import com.pridatec.im.vo.DoctorCallUserBean;

import java.io.Serializable;

/**
 * 医生呼叫患者（取客服电话）的返回
 */
public class DoctorCallUserResponse implements Serializable {
	public String code;
	public String msg;
	public DoctorCallUserBean mDoctorCallUserBean;
}
