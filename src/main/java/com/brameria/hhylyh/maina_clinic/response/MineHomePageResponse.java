/*
 * Holds one MineHomePageBean in data beside the BaseResponse fields, with no methods of its own.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MineHomePageBean;

public class MineHomePageResponse extends BaseResponse {
    private static final long serialVersionUID = 681654161743392884L;
    public MineHomePageBean data;
}
