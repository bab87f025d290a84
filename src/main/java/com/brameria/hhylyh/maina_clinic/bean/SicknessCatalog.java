/*
 * Serializable catalog entry with int id and superiorsid, which default to 0 when unset, plus
 * String encoding, name, type and input code. toString prints all six.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 中医病症分类 */
public class SicknessCatalog implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public int id;
	public int superiorsid;
	public String encoding;
	public String name;
	public String catalogtype;
	public String codeinput;
	
	@Override
	public String toString() {
		return "SicknessCatalog [id=" + id + ", superiorsid=" + superiorsid + ", encoding=" + encoding + ", name="
				+ name + ", catalogtype=" + catalogtype + ", codeinput=" + codeinput + "]";
	}
	
}
