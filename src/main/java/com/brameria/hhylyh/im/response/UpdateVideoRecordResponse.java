package com.brameria.hhylyh.im.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;


/**
 * 更新视频记录结果（只有 code 和 msg）
 */
public class UpdateVideoRecordResponse extends BaseResponse {


}
