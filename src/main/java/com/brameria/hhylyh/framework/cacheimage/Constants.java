/*
 * Package-private settings for image caching: at most 2 pool threads, a second-level cache
 * capacity of 10, a connect timeout of 60, the SD card cache path, a ".png" suffix and a debug
 * flag.
 */
package com.brameria.hhylyh.framework.cacheimage;

class Constants
{

	public static final String TAG = "NetWorkImageView";
	/**
	 * 线程池最大线程个数
	 */
	public static final int MAX_THREADS = 2;
	/**
	 * 二级缓存的大小
	 */
	public static final int LEVEL_TWO_CACHE_CAPACITY = 10;

	/**
	 * 网络连接超时时间
	 */
	public static final int CONNECT_TIMEOUT = 60;
	/**
	 * sd卡上缓存图片路径
	 */
	public static final String IMAGE_CACHE_DIR = "kerun/pic";

	public static final String WHOLESALE_CONV = ".png";

	public static final boolean DEBUG = true;
}
