/*
 * Empty response type for a publish call, holding only what BaseResponse declares.
 */
package com.brameria.hhylyh.framework.uploadimage;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public class PublishResponse extends BaseResponse {

	private static final long serialVersionUID = -7280159653638982409L;

}
