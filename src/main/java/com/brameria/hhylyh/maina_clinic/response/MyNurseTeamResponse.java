/*
 * Holds MyNurseTeamBean entries in datalist. toString prints them under the same label
 * MyNurseOrDoctorTeamResponse [data=...] that MyDoctorTeamResponse uses.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MyNurseTeamBean;

import java.util.ArrayList;

public class MyNurseTeamResponse extends BaseResponse {
    private static final long serialVersionUID = 93881L;
    public ArrayList<MyNurseTeamBean> datalist;

    @Override
    public String toString() {
        return "MyNurseOrDoctorTeamResponse [data=" + datalist + "]";
    }
}
