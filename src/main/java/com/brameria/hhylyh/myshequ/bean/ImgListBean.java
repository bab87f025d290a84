/*
 * Holds one image address, which PatientDetailAdapter loads with Glide.
 */
package com.brameria.hhylyh.myshequ.bean;

import java.io.Serializable;

public class ImgListBean implements Serializable {
	public String imgurl;
}
