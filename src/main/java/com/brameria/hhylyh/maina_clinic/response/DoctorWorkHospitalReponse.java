/*
 * Carries a List of DoctorWorkHospitalBean entries in datalist beside the BaseResponse fields. It
 * declares no methods of its own.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DoctorWorkHospitalBean;

import java.util.List;

public class DoctorWorkHospitalReponse extends BaseResponse{
    private static final long serialVersionUID = -2620185730661162354L;
    public List<DoctorWorkHospitalBean> datalist;

}
