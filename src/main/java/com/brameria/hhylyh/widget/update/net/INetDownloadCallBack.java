package com.brameria.hhylyh.widget.update.net;

import java.io.File;

/**
 * 
* 类说明：下载过程中的回调事件
*
 */
public interface INetDownloadCallBack {

	/**
	 * @param file  下载得到的文件
	 */
	public void success(File file);
	 
	/**下载进度*/
	public void progress(int progress);
	
	/**下载失败时*/
	public void failed(Throwable e);
	
}
