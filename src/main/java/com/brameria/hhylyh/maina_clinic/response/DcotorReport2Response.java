/*
 * Holds one DoctorReport2Bean in data and a modifyflg string beside the BaseResponse fields. It
 * declares no toString of its own.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DoctorReport2Bean;

/**
 * 医生报告
 */
public class DcotorReport2Response extends BaseResponse{
       public DoctorReport2Bean data;
       public  String modifyflg;

    private static final long serialVersionUID = 1L;
}
