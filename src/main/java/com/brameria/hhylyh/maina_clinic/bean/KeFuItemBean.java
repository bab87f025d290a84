/*
 * Plain string holder for name, head and mobile; it does not implement Serializable, so writing it
 * through an object stream throws.
 */
package com.brameria.hhylyh.maina_clinic.bean;

public class KeFuItemBean {
	public String name;
	public String head;
	public String mobile;
	@Override
	public String toString() {
		return "KeFuItemBean [name=" + name + ", head=" + head + ", mobile="
				+ mobile + "]";
	}
	
}
