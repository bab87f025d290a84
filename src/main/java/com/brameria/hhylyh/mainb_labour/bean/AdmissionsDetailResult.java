/*
 * One entry of the "result" array, filled by fastjson matching JSON keys to these public field
 * names; toString lists all four fields.
 */
package com.brameria.hhylyh.mainb_labour.bean;

import java.io.Serializable;

public class AdmissionsDetailResult implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * 类属性
	 */
	public String id;// 	id 	无
	public String mediconpath;//药品/诊疗的穿戴路径 	无
	public String medcode;//慢病编号 
	public String meddesc;//慢病名称

	@Override
	public String toString()
	{
		return "AdmissionsDetailResult [id=" + id + ", mediconpath=" + mediconpath + ", medcode=" + medcode
				+ ", meddesc=" + meddesc + "]";
	}

}
