/*
 * Carries CustomerDitDetail entries in mCustomerDitDetails beside the BaseResponse fields.
 * toString concatenates the label with the list's own text, so an unset list prints as
 * mCustomerDitDetails=null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.CustomerDitDetail;

import java.util.ArrayList;

public class CustomerDitDetailResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    public ArrayList<CustomerDitDetail> mCustomerDitDetails;

    @Override
    public String toString() {
        return "CustomerDitDetailResponse [mCustomerDitDetails="
                + mCustomerDitDetails + "]";
    }


}
