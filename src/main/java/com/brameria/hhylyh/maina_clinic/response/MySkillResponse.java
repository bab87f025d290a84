/*
 * Wraps one MySkillsBean in data beside the BaseResponse fields. toString prints it between
 * brackets after its label, and shows null when it is unset.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MySkillsBean;

public class MySkillResponse extends BaseResponse {

    private static final long serialVersionUID = 5051142988042261715L;
    public MySkillsBean data;

    @Override
    public String toString() {
        return "MySkillResponse [data=" +
                data +
                "]";
    }
}
