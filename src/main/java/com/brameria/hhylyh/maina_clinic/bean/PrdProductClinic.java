/*
 * Carries a product's id, name and price as public strings, any of which may be null.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 诊所服务产品
 */
public class PrdProductClinic implements Serializable {

	private static final long serialVersionUID = 1L;

	public String id; // 产品id
	public String name; // 产品名称
	public String price; // 价格
	
	@Override
	public String toString() {
		// Null fields print as the text "null", as in "PrdProductClinic [id=null, ...".
		return "PrdProductClinic [id=" + id + ", name=" + name + ", price=" + price + "]";
	}
}
