/*
 * Serializable reference entry carrying a symptomid. level and linenum are Strings, so ordering by
 * them is lexicographic unless they are parsed.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 参考文献 */
public class SicknessReference implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String level;
	public String symptomid;
	public String linenum;
	public String content;
	
	@Override
	public String toString() {
		return "SicknessReference [level=" + level + ", symptomid=" + symptomid + ", linenum=" + linenum + ", content="
				+ content + "]";
	}
	
}
