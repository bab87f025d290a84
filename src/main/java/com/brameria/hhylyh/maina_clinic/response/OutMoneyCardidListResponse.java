/*
 * Carries a List of OutMoneyCardidBean entries beside the BaseResponse fields, with no methods of
 * its own.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.OutMoneyCardidBean;

import java.util.List;

public class OutMoneyCardidListResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    public List<OutMoneyCardidBean> outMoneyCardidBean;
}
