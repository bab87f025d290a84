/*
 * Holds a List of KeFuItemBean in beans. toString prints only KeFuResponse [], whatever the list
 * holds, so logged text shows none of its items.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.KeFuItemBean;

import java.util.List;

public class KeFuResponse extends  BaseResponse {

    private static final long serialVersionUID = -4950932398059040526L;
    public List<KeFuItemBean> beans;

    @Override
    public String toString() {
        return "KeFuResponse [" +
                "]";
    }
}
