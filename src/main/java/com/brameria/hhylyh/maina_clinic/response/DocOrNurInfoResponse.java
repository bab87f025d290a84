/*
 * Two separate DocOrNurseInfoBean fields, doctor and data, sit beside the BaseResponse fields.
 * Nothing here links or fills them, and no toString is declared.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.DocOrNurseInfoBean;

public class DocOrNurInfoResponse extends BaseResponse {
    private static final long serialVersionUID = 681654161743392884L;
    public DocOrNurseInfoBean doctor;
    public DocOrNurseInfoBean data;
}
