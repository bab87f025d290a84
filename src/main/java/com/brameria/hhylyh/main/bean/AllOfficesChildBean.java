/*
 * Wraps a code, a message and a flat list of AllOfficesChild items, without the grouping that
 * AllOfficesBean adds.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;
import java.util.List;

public class AllOfficesChildBean implements Serializable{

	public int                         code;
	public List<AllOfficesChild> data;
	public String                      message;


}
