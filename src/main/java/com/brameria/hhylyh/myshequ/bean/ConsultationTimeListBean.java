/*
 * A consultation time slot; ApplyOpenTimeAdapter treats isuse "1" as enabled.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class ConsultationTimeListBean implements Serializable {
	public String id;
	public String begintime;
	public String endtime;
	public String isuse;
}
