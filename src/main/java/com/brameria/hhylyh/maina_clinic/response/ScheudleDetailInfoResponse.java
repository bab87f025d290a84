/*
 * Wraps one ScheudleDetailInfo in data beside the BaseResponse fields. It declares no methods of
 * its own.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ScheudleDetailInfo;

public class ScheudleDetailInfoResponse extends BaseResponse {

    private static final long serialVersionUID = 5051142988042261715L;
    public ScheudleDetailInfo data;

}
