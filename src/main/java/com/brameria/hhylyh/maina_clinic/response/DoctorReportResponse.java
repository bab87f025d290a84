/*
 * Holds a code string and one DoctorReportBean in data, beside the BaseResponse fields. No
 * toString is declared.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DoctorReportBean;

public class DoctorReportResponse extends BaseResponse {
    private static final long serialVersionUID = 1L;
    public String code;
    public DoctorReportBean data;
}
