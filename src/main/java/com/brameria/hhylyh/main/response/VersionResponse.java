package com.brameria.hhylyh.main.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.main.bean.VersionBean;

/**
 * 版本检查的返回：data 中是服务端最新版本的信息，由 VersionCodeParser 填入，code 和 msg 继承自 BaseResponse。
 */
public class VersionResponse extends BaseResponse {

	private static final long serialVersionUID = 1L;

	public VersionBean data;

}
