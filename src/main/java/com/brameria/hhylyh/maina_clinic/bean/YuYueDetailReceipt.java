/*
 * Has only a serialization version id and no data fields.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 接诊信息
 */
public class YuYueDetailReceipt implements Serializable {

	private static final long serialVersionUID = 1L;

}
