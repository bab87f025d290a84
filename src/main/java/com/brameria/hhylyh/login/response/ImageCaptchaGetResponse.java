/*
 * Response holding one ImageCaptchaBean; unlike the other responses in this package it extends
 * BaseResponse2.
 */
package com.brameria.hhylyh.login.response;

import com.brameria.hhylyh.framework.bean.BaseResponse2;
import com.brameria.hhylyh.login.bean.ImageCaptchaBean;

/**
 *  获取图片验证码
 * 
 *
 */
public class ImageCaptchaGetResponse extends BaseResponse2 {

	private static final long serialVersionUID = 5869934622069869804L;
	/**
	 * 返回结果
	 */
	public ImageCaptchaBean data ;
	
}
