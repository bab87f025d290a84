/*
 * Carries ServeComment entries in the public list serveComments beside the BaseResponse fields.
 * toString joins the label and the list's text by concatenation, so an unset list prints as null.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.ServeComment;

import java.util.ArrayList;

public class ServeCommentResponse extends BaseResponse {

    private static final long serialVersionUID = 1L;
    public ArrayList<ServeComment> serveComments;
    @Override
    public String toString() {
        return "ServeCommentResponse [serveComments=" + serveComments + "]";
    }

}
