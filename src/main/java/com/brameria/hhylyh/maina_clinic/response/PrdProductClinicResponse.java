/*
 * Carries PrdProductClinic entries in mPrdProductClinics beside the BaseResponse fields. toString
 * concatenates the label with the list's text, so an empty list prints as [] and an unset one as
 * null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.PrdProductClinic;

import java.util.ArrayList;

public class PrdProductClinicResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    public ArrayList<PrdProductClinic> mPrdProductClinics;

    @Override
    public String toString() {
        return "PrdProductClinicResponse [mPrdProductClinics=" + mPrdProductClinics
                + "]";
    }

}
