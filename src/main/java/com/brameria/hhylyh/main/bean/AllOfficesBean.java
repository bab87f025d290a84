/*
 * Holds a code, a message and a list of DataBean groups, each pairing a val label with a
 * diseaseList of AllOfficesChild items.
 */
package com.brameria.hhylyh.main.bean;

import java.io.Serializable;
import java.util.List;

public class AllOfficesBean implements Serializable{
	public int code;
	public String                     message;
	public List<DataBean> data;

	public static class DataBean implements Serializable {
		public boolean                     check;
		/**
		 * Typed as a String, unlike the outer int code; valCode holds a separate int.
		 */
		public String                      code;
		public List<AllOfficesChild> diseaseList;
		public String                      val;
		public int                         valCode;

	}
}
