/*
 * Serializable pair of credit and freeze values, both strings, with no toString.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class MineIntegral implements Serializable {
	private static final long serialVersionUID = 1L;

	public String credit;
	public String freeze;

}
