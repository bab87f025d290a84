/*
 * Holds a code, a message and a boolean data value that defaults to false.
 */
package com.brameria.hhylyh.login.bean;

public class CodeBean {

	public int code;
	public String message;
	public boolean data;
	
}
