/*
 * Holds a city's name and code plus relevance_id, an int that reads 0 until set; toString prints
 * all three.
 */
package com.brameria.hhylyh.login.bean;

import java.io.Serializable;

public class City implements Serializable {

	private static final long serialVersionUID = 1L;

	public String name;
	public String code;
	public int relevance_id;

	@Override
	public String toString() {
		return "City [name=" + name + ", code=" + code + ", relevance_id=" + relevance_id + "]";
	}
	
}
