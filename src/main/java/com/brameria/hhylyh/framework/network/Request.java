/*
 * Describes one call: an interface definition, optional path values, parameters, a parser and a
 * server type. getServerAddress picks the base address from AppInfo by server type, and getUrl
 * joins it with the definition's path and the path values. HttpRequestAsyncTask calls getUrl,
 * getServerInterfaceDefinition, getParamsMap and then parse on the response text.
 */
package com.brameria.hhylyh.framework.network;

import com.brameria.hhylyh.framework.parser.BaseParser;
import com.brameria.oasismedical.framework.config.AppInfo;

import java.util.List;
import java.util.Map;

/**
 * 一次网络请求：接口定义（路径、请求方式、重试次数、是否带token）、可选的路径参数、
 * 请求参数（info、auth）、解析器，以及请求发往哪一个服务器。
 * RequestMaker 生成所有的 Request，HttpRequestAsyncTask 负责发送。
 */
public class Request {

	/** 默认服务器：serverAddress（/honghclient/... 的接口） */
	public static final int SERVER_DEFAULT = 0;
	/** 多点执业（会诊）服务器：consulation_address */
	public static final int SERVER_CONSULATION = 1;
	/** 云HIS服务器：yunhis_address */
	public static final int SERVER_YUNHIS = 2;
	/** 第三方服务器：thirdService */
	public static final int SERVER_THIRD = 3;
	/** php服务器：server_address_forphp（index.php?r=...） */
	public static final int SERVER_PHP = 4;
	/** 新服务：new_service（/doctors、/homecare、/exam 等） */
	public static final int SERVER_NEW = 5;
	/** 新服务上的登录接口：new_service */
	public static final int SERVER_NEW_LOGIN = 6;
	/** 新服务上的地区接口：new_service（/uc/area） */
	public static final int SERVER_NEW_AREA = 7;
	/** 新基础服务：new_base_service */
	public static final int SERVER_NEW_BASE = 8;

	private ServerInterfaceDefinition serverInterfaceDefinition;
	/** 依次拼在接口路径后面的值，可以为null */
	private List<String> pathValues;
	/** 请求参数，一般为info和auth */
	private Map<String, String> paramsMap;
	private BaseParser<?> jsonParser;
	/** IM模块（com.pridatec.im）的解析器，与jsonParser二者有一 */
	private com.pridatec.im.parser.BaseParser<?> imParser;
	/**
	 * Selects the base address in getServerAddress; unknown values fall back to serverAddress,
	 * like SERVER_DEFAULT.
	 */
	private int serverType = SERVER_DEFAULT;

	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, BaseParser<?> jsonParser) {
		this(serverInterfaceDefinition, null, paramsMap, jsonParser, SERVER_DEFAULT);
	}

	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, BaseParser<?> jsonParser, int serverType) {
		this(serverInterfaceDefinition, null, paramsMap, jsonParser, serverType);
	}

	public Request(ServerInterfaceDefinition serverInterfaceDefinition, List<String> pathValues,
			Map<String, String> paramsMap, BaseParser<?> jsonParser, int serverType) {
		this.serverInterfaceDefinition = serverInterfaceDefinition;
		this.pathValues = pathValues;
		this.paramsMap = paramsMap;
		this.jsonParser = jsonParser;
		this.serverType = serverType;
	}

	/**
	 * IM模块的请求，返回用IM模块的解析器解析
	 */
	public Request(ServerInterfaceDefinition serverInterfaceDefinition,
			Map<String, String> paramsMap, com.pridatec.im.parser.BaseParser<?> imParser, int serverType) {
		// jsonParser is null here, so parse falls through to imParser.
		this(serverInterfaceDefinition, null, paramsMap, null, serverType);
		this.imParser = imParser;
	}

	/**
	 * 用请求的解析器解析服务器返回的文字；没有解析器时返回原文
	 */
	public Object parse(String body) {
		// jsonParser wins if both are set; with neither, the raw body is the result.
		if (jsonParser != null) {
			return jsonParser.parse(body);
		}
		if (imParser != null) {
			return imParser.parse(body);
		}
		return body;
	}

	public ServerInterfaceDefinition getServerInterfaceDefinition() {
		return serverInterfaceDefinition;
	}

	public Map<String, String> getParamsMap() {
		return paramsMap;
	}

	public BaseParser<?> getJsonParser() {
		return jsonParser;
	}

	/**
	 * 按serverType从设置里取服务器地址，没有配置时返回null。
	 */
	public String getServerAddress(AppInfo appInfo) {
		// Without an AppInfo there is no address, and getUrl then returns null, which the task
		// reports as a missing server address.
		if (appInfo == null) {
			return null;
		}
		switch (serverType) {
		case SERVER_CONSULATION:
			return appInfo.consulation_address;
		case SERVER_YUNHIS:
			return appInfo.yunhis_address;
		case SERVER_THIRD:
			return appInfo.thirdService;
		case SERVER_PHP:
			return appInfo.server_address_forphp;
		case SERVER_NEW:
		// SERVER_NEW, SERVER_NEW_LOGIN and SERVER_NEW_AREA all resolve to the same base address.
		case SERVER_NEW_LOGIN:
		case SERVER_NEW_AREA:
			return appInfo.new_service;
		case SERVER_NEW_BASE:
			return appInfo.new_base_service;
		default:
			return appInfo.serverAddress;
		}
	}

	/**
	 * 完整的请求地址（不含参数）：服务器地址 + 接口路径 + 路径参数（每个值前加"/"）。
	 */
	public String getUrl(AppInfo appInfo) {
		String address = getServerAddress(appInfo);
		if (address == null || serverInterfaceDefinition == null) {
			return null;
		}
		String opt = serverInterfaceDefinition.getOpt();
		StringBuilder url = new StringBuilder(address);
		boolean addressSlash = address.endsWith("/");
		boolean optSlash = opt.startsWith("/");
		if (addressSlash && optSlash) {
			url.append(opt.substring(1));
		} else if (!addressSlash && !optSlash) {
			url.append('/').append(opt);
		} else {
			url.append(opt);
		}
		if (pathValues != null) {
			for (String value : pathValues) {
				// Adds a slash only when the URL does not already end with one.
				if (url.charAt(url.length() - 1) != '/') {
					url.append('/');
				}
				// URLEncoder writes spaces as +, which a path would keep literally, so + becomes
				// %20; a literal + in a value was already encoded as %2B. E.g. "a b" gives a%20b,
				// and null gives an empty segment.
				url.append(HttpRequestAsyncTask.encode(value == null ? "" : value).replace("+", "%20"));
			}
		}
		return url.toString();
	}

	@Override
	public String toString() {
		return "Request [" + (serverInterfaceDefinition == null ? null : serverInterfaceDefinition.getOpt())
				+ ", serverType=" + serverType + ", params=" + paramsMap + "]";
	}
}
