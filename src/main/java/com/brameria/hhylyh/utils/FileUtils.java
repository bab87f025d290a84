/*
 * Makes sure a path exists by creating it, and any missing parents, as directories; it returns
 * false for null or when creation fails.
 */
package com.brameria.hhylyh.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

	/**
	 * 路径是否存在，不存在时尝试创建该目录，创建成功也返回 true
	 */
	public static boolean fileIsExist(String filePath) {
		if (filePath == null) {
			return false;
		}
		File file = new File(filePath);
		if (file.exists()) {
			return true;
		}
		return file.mkdirs();
	}
}
