/*
 * Serializable holder for one image path, set directly through its public field.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;

/**
 * 轮播图
 */
public class PicBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String image_path; // 图片地址
}
