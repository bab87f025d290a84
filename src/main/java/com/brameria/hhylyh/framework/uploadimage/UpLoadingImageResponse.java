/*
 * Response for an image upload, adding mobile, avatar URL and upload path fields to BaseResponse;
 * toString reports only head_url.
 */
package com.brameria.hhylyh.framework.uploadimage;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class UpLoadingImageResponse extends BaseResponse {

	private static final long serialVersionUID = 1747569043717239435L;
	public String monbile;
	public String head_url;
	public String upldatepath;
	
	@Override
	public String toString() {
		return "UpLoadingImageResponse [head_url=" + head_url + "]";
	}

}
