/*
 * Groups one admission's header record with its list of item records; AdmissionsDetailParser fills
 * both public fields from the "resultdata" object and the "result" array.
 */
package com.brameria.hhylyh.mainb_labour.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AdmissionsDetail implements Serializable
{

	private static final long serialVersionUID = 1L;

	/**
	 * 类属性
	 */
	public AdmissionsDetailResultData resultData;
	public ArrayList<AdmissionsDetailResult> results;

	@Override
	public String toString()
	{
		return "AdmissionsDetail [resultData=" + resultData + ", results=" + results + "]";
	}

}
