/*
 * Serializable holder of four string fields: credit, gaintime, fashion and codevalue.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class IntegralDetial implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String credit;

	public String gaintime;
	
	public String fashion;
	
	public String codevalue;
	
}
