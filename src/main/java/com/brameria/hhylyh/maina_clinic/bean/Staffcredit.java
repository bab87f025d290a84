/*
 * Serializable credit and freeze pair keyed by an id, all strings.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

public class Staffcredit implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id;

	public String credit;

	public String freeze;

}
