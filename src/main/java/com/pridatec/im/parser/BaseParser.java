/*
 * Base for reply parsers; the constants name the JSON keys for code, message and payload.
 */
package com.pridatec.im.parser;

/**
 * IM 模块接口返回的解析器：把服务器返回的字符串转成对应的 response
 */
public abstract class BaseParser<T> {
	public static final String ERROR_CODE = "code";
	public static final String MSG = "msg";
	public static final String DATA = "data";

	public abstract T parse(String json);
}
