/*
 * Pairs a week value with an ischeck flag, both held as strings.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class WeekListBean implements Serializable {
	public String week;
	public String ischeck;
}
