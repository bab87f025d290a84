/*
 * One cancellation reason. GiveUpPhoneAdapter sets isCheck to 1 when it is selected and 0
 * otherwise.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class CanclereasonsBean implements Serializable {
	public int isCheck;
	public String id;
	public String reason;

	public void setIsCheck(int isCheck) {
		this.isCheck = isCheck;
	}
}
