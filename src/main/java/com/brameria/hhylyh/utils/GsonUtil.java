/*
 * Lazily creates one shared Gson that writes null fields; synchronization makes concurrent first
 * calls get the same instance.
 */
package com.brameria.hhylyh.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * 共用的 Gson 实例
 */
public class GsonUtil {

	private static Gson gson;

	public static synchronized Gson getGsonInfo() {
		if (gson == null) {
			gson = new GsonBuilder().serializeNulls().create();
		}
		return gson;
	}
}
