/*
 * Parses a semicolon-separated payment result into resultStatus, memo and result by matching each
 * part's key prefix. The value taken is the text between "key={" and the last "}" of that part.
 */
package com.brameria.hhylyh.pay;

import android.text.TextUtils;

/**
 * 支付宝支付返回的结果，形如 resultStatus={9000};memo={...};result={...}。
 * resultStatus 为 "9000" 表示支付成功。
 */
public class Result {

	public String resultStatus;
	public String result;
	public String memo;

	public Result(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		String[] resultParams = rawResult.split(";");
		for (String resultParam : resultParams) {
			if (resultParam.startsWith("resultStatus")) {
				resultStatus = gatValue(resultParam, "resultStatus");
			}
			if (resultParam.startsWith("result")) {
				// startsWith("result") also matches "resultStatus", so this extra check keeps the
				// status part from overwriting result.
				if (!resultParam.startsWith("resultStatus")) {
					result = gatValue(resultParam, "result");
				}
			}
			if (resultParam.startsWith("memo")) {
				memo = gatValue(resultParam, "memo");
			}
		}
	}

	private String gatValue(String content, String key) {
		String prefix = key + "={";
		int start = content.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		// For "memo={abc}", start is 6 and end is 9, so the value is "abc". With no closing brace,
		// the rest of the part is returned.
		int end = content.lastIndexOf("}");
		if (end < start) {
			return content.substring(start);
		}
		return content.substring(start, end);
	}

	@Override
	public String toString() {
		return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
	}
}
