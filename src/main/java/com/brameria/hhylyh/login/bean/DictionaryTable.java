/*
 * Holds one dictionary entry: cataid and codeid are ints that default to 0, and the other six
 * fields are strings.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class DictionaryTable implements Serializable {

	private static final long serialVersionUID = 1L;

	public int cataid;
	public String cataname;
	public int codeid;
	public String codevalue;
	public String createtime;
	public String updatetime;
	public String typeid;
	public String typename;


	/**
	 * Prints all eight fields; an unset entry shows cataid=0 and codeid=0 next to null strings.
	 */
	@Override
	public String toString() {
		return "DictionaryTable [cataid=" + cataid + ", cataname=" + cataname
				+ ", codeid=" + codeid + ", codevalue=" + codevalue
				+ ", createtime=" + createtime + ", updatetime=" + updatetime
				+ ", typeid=" + typeid + ", typename=" + typename + "]";
	}

}
