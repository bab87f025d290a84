/*
 * Holds static constants; every File path is computed once at class load from the external storage
 * root, and none of them is created here.
 */
package com.brameria.hhylyh.contant;

import android.os.Environment;

import java.io.File;

/**
 * 全局常量：提示语、客服电话和本地文件目录。
 */
public class Constants {

	/** 验证码已发送的提示 */
	public static final String ALLREADY_SEND_SMS_CODE = "验证码已发送，请注意查收";

	/** 客服电话 */
	public static final String keFuPhone = "400-000-0000";

	/** 本应用在sd卡上的根目录，拍照、认证图片都放在这里 */
	public static final File rootFile = new File(Environment.getExternalStorageDirectory(), "hhylyh");

	/** 认证资料图片（按上传顺序编号） */
	public static final File imagePath1 = new File(rootFile, "image1.jpg");
	public static final File imagePath2 = new File(rootFile, "image2.jpg");
	public static final File imagePath3 = new File(rootFile, "image3.jpg");
	public static final File imagePath4 = new File(rootFile, "image4.jpg");
	public static final File imagePath6 = new File(rootFile, "image6.jpg");
	public static final File imagePath7 = new File(rootFile, "image7.jpg");

	/**
	 * 文件缓存目录（下载的安装包等）
	 */
	public static String getFileCacheDirectory() {
		// Only builds the path string; the cache directory itself is not created by this method.
		return new File(rootFile, "cache").getPath();
	}
}
