/*
 * Medical history as three lists of strings: past illnesses, allergies and family history.
 */
package com.brameria.hhylyh.healthrecord.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 病史：既往史、过敏史、家族史
 */
public class HistoryDataBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public List<String> past; // 既往史
	public List<String> allergy; // 过敏史
	public List<String> family; // 家族史
}
