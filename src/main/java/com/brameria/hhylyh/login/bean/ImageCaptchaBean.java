/*
 * Wraps a captcha response: repCode and repMsg as strings, and repData as the library's
 * WordCaptchaGetIt object.
 */
package com.brameria.hhylyh.login.bean;

import com.oasis.imagecaptcha.model.WordCaptchaGetIt;

import java.io.Serializable;

public class ImageCaptchaBean implements Serializable {
	private static final long serialVersionUID = -10445444926014313L;
	public String repCode;
	public String repMsg;
	public WordCaptchaGetIt repData;
}
