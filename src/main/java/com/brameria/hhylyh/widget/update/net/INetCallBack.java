package com.brameria.hhylyh.widget.update.net;

/** 
	 * 网络请求结果回调
	 */
	public interface INetCallBack {
		
		/**返回请求成功*/
		public void onSuccess(String result);
		/**返回请求失败*/
		public void failed(Throwable t);
	
	}
