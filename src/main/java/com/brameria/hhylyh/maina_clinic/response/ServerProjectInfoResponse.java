/*
 * Carries a List of ServerProjectInfoBean entries in datalist beside the BaseResponse fields, with
 * no methods of its own.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ServerProjectInfoBean;

import java.util.List;

public class ServerProjectInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 7267811090171613203L;
    public List<ServerProjectInfoBean> datalist;
}
