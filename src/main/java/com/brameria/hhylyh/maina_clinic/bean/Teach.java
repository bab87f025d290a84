/*
 * Serializable teaching entry with catalog, content and id Strings, printed together by toString.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/** 教学 */
public class Teach implements Serializable
{
	private static final long serialVersionUID = 1L;
	
	public String catalog;
	public String content;
	public String id;
	
	@Override
	public String toString() {
		return "Teach [catalog=" + catalog + ", content=" + content + ", id=" + id + "]";
	}
	
}
