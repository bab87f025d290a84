/*
 * Response type for the splash-image request; its data list comes from the parser's "datalist"
 * array and may be null when that array is absent.
 */
package com.brameria.hhylyh.splash;

import com.brameria.hhylyh.framework.bean.BaseResponse;

import java.util.ArrayList;

public class SplashPicPageResponse extends BaseResponse {
    private static final long serialVersionUID = 681654287243392855L;
   public ArrayList<SplashPageBean> data;

    @Override
    public String toString() {
        return "QRCodePageResponse [data=" + data + "]";
    }

}
