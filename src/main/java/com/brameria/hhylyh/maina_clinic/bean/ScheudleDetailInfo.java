/*
 * Serializable time slot at a clinic: begin and end clock times plus the clinic name and id, all
 * held as strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class ScheudleDetailInfo implements Serializable {

	private static final long serialVersionUID = 411435230571656893L;

	public String begintime; // "begintime": "09:00:00",

	public String endtime; // "endtime": "12:00:00",

	public String clinicname; // "clinicname": "华东医院",

	public String clinicid; // "clinicid": "102",

}
