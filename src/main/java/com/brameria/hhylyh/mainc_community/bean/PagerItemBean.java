/*
 * Serializable holder for one carousel picture address.
 */
package com.brameria.hhylyh.mainc_community.bean;

import java.io.Serializable;

/**
 * 轮播页的一张图
 */
public class PagerItemBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String picaddr; // 图片地址
}
