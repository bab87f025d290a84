/*
 * Serializable detail record for one disease index entry, holding text fields such as explanation,
 * suspected and clinical notes. toString prints every field and shows null for any never set.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 中医病症索引明细 */
public class SicknessIndex implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String indextype;
	public String encoding;
	public String name;
	public String explanation;
	public String suspected;
	public String clinical;
	public String editor;
	public String codeinput;
	
	
	@Override
	public String toString() {
		return "SicknessIndex [id=" + id + ", indextype=" + indextype + ", encoding=" + encoding + ", name=" + name
				+ ", explanation=" + explanation + ", suspected=" + suspected + ", clinical=" + clinical + ", editor="
				+ editor + ", codeinput=" + codeinput + "]";
	}
	
	
}
