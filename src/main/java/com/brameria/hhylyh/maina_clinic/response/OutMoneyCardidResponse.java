/*
 * Holds one OutMoneyCardidBean plus a content string beside the BaseResponse fields. No methods
 * are declared.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.OutMoneyCardidBean;

public class OutMoneyCardidResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    public OutMoneyCardidBean outMoneyCardidBean;
    public String content;
}
