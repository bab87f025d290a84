/*
 * Serializable id, name and status triple for one service project, with a toString that prints all
 * three. Status is kept as a String code.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class ServerProjectInfoBean implements Serializable
{
	private static final long serialVersionUID = -7085469986305800446L;
	
	public String id;
	public String name;// "静脉采血",
	public String status;// "2"

	@Override
	public String toString() {
		return "ServerProjectInfoBean [id=" + id + ", name=" + name + ", status=" + status + "]";
	}
	
}
