/*
 * Carries CustomService entries in the public list mCustomServices beside the BaseResponse fields.
 * toString prints the list after its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CustomService;

import java.util.ArrayList;

public class CustomServiceResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    public ArrayList<CustomService> mCustomServices;

    @Override
    public String toString() {
        return "CustomServiceResponse [mCustomServices=" + mCustomServices
                + "]";
    }


}
