/*
 * Holds one file for a form upload: the field name, the content stream and the file name. The
 * content type is always image/jpeg, because nothing changes it after construction.
 */
package com.brameria.hhylyh.framework.uploadimage;

import java.io.InputStream;

/**
 * 上传的文件：表单字段名、文件内容和文件名。
 */
public class FormFile {

	/** 表单字段名 */
	private String parameterName;
	/** 文件内容，可以为null（只提交参数） */
	private InputStream inStream;
	/** 文件名 */
	private String filname;
	/** 内容类型 */
	private String contentType = "image/jpeg";

	public FormFile(String parameterName, InputStream inStream, String filname) {
		this.parameterName = parameterName;
		this.inStream = inStream;
		this.filname = filname;
	}

	public String getParameterName() {
		return parameterName;
	}

	public InputStream getInStream() {
		return inStream;
	}

	public String getFilname() {
		return filname;
	}

	public String getContentType() {
		return contentType;
	}
}
