/*
 * Provides the common base for JSON parsers: a subclass turns a raw response string into a typed
 * BaseResponse through parse, and can read fields with the shared key-name constants here instead
 * of string literals.
 */
package com.brameria.hhylyh.framework.parser;

import com.brameria.hhylyh.framework.bean.BaseResponse;

public abstract class BaseParser<T extends BaseResponse> {

	public static final String booked = "booked";
	public static final String company = "company";
	public static final String interflow = "interflow";

	public static final String erms = "erms";
	public static final String isopen = "isopen";
	public static final String advices = "advices";

	public static final String orderDetailBean = "orderDetail";

	/**
	 * data and DATA, error and ERROR, resultdata and RESULTDATA hold identical keys, so either
	 * spelling reads the same JSON field.
	 */
	public static final String data = "data";
	public static final String error = "error";
	public static final String resultdata = "resultdata";
	public static final String datalist = "datalist";

	/**
	 * ERROR, ERROR_CODE and ERROR_CODE_PHP are not final, so reassigning one changes the key that
	 * every subclass reading it uses from then on.
	 */
	public static String ERROR = "error";
	public static String ERROR_CODE = "code";
	public static String ERROR_CODE_PHP = "errorCode";
	public static final String MESSAGE = "message";

	public static final String RESULT = "result";
	public static final String RESULTDATA = "resultdata";
	public static final String MSG = "msg";
	public static final String COUNT = "count";
	public static final String DATA = "data";
	public static final String CUSTOMER = "customer";
	public static final String TOKEN = "token";
	public static final String user = "user";

	public static final String followid = "followid";

	public abstract T parse(String json);
}
