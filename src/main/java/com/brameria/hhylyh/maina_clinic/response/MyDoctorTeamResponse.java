/*
 * Holds MyDoctorTeamBean entries in datalist. toString prints them under the label
 * MyNurseOrDoctorTeamResponse [data=...], which MyNurseTeamResponse also uses.
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.MyDoctorTeamBean;

import java.util.ArrayList;

public class MyDoctorTeamResponse extends BaseResponse {
    private static final long serialVersionUID = 93881L;
    public ArrayList<MyDoctorTeamBean> datalist;

    @Override
    public String toString() {
        return "MyNurseOrDoctorTeamResponse [data=" + datalist + "]";
    }
}
