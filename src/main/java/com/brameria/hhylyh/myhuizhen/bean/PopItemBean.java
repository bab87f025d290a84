/*
 * Public-field holder for popup entries, and it is not Serializable.
 */
package com.brameria.hhylyh.myhuizhen.bean;

/*
 * 弹出窗口vo
 */
public class PopItemBean {
	public String img;
	public int imagRes;
	public String title;
	public String areaname;//地区名字

	public String id;
	public String name;
	/**
	 * Separate from id above, since Java field names are case-sensitive.
	 */
	public String Id ;
	public String diseaseid;
	public String codevalue;
	public String deptid;
	public String codeid;

	/**
	 * Prints only img, imagRes, title and areaname.
	 */
	@Override
	public String toString() {
		return "PopItemBean [img=" + img + ", imagRes=" + imagRes + ", title=" + title + ", areaname="+ areaname + "]";
	}

}
