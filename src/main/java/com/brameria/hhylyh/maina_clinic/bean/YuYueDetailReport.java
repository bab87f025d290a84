/*
 * Declares no fields except its serialization version id and carries no data.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 报告单
 */
public class YuYueDetailReport implements Serializable {

	private static final long serialVersionUID = 1L;

}
