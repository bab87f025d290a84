/*
 * Serializable holder that splits income details into a doctor list and a nurse list.
 */
package com.brameria.hhylyh.maina_clinic.bean;

import java.io.Serializable;
import java.util.List;

public class IncomeDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 医生明细
     */
    public List<IncomeDoctorDetail> mDoctorDetail;

    /**
     * 护士明细
     */
    public List<IncomeNurseDetail> mNurseDetail;

    @Override
    public String toString() {
        // The printed label reads IncomeDetailResponse rather than the class name, so log searches
        // must use that label.
        return "IncomeDetailResponse [mDoctorDetail=" + mDoctorDetail + ", mNurseDetail=" + mNurseDetail + "]";
    }

}
