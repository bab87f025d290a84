package com.brameria.hhylyh.widget.update.net;

import java.io.File;

/**
 * The tag passed to get or downloadApk is the same object that cancer takes to identify which
 * requests to stop.
 */
public interface INetManager {

	public void get(String requestUrl, INetCallBack iNetCallBack,Object tag);
	public void cancer(Object tag);
	
	/**
	 * 下载文件
	 * @param requestUrl  下载文件http地址
	 * @param saveFile  本地存储地址
	 * @param iNetCallBack
	 * @param tag
	 */
	public void downloadApk(String requestUrl, File saveFile ,INetDownloadCallBack iNetCallBack,Object tag); 
}
