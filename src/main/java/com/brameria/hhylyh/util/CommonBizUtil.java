/*
 * Turns a staff type code into a Chinese occupation label and builds a share link to the logged-in
 * user's studio page. The link uses the user info and app info from the SoftApplication singleton.
 */
package com.brameria.hhylyh.util;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.login.bean.UserInfo;

public class CommonBizUtil {

    /**
     * Any code not listed below, such as "9999", falls through to the doctor label.
     */
    public static String getOccupation(String stafftype) {
        //1009：营养师 / 1008：心理咨询师 / 1011：理疗师 / 1010：药剂师 / 1005：医生 1013：育儿嫂
        if ("1005".equals(stafftype)) {
            return "医生";
        } else if (stafftype.equals("1008")) {
            return "心理咨询师";
        } else if (stafftype.equals("1013")) {
            return"育儿嫂";
        } else if (stafftype.equals("1009")) {
            return"营养师";
        } else if (stafftype.equals("1011")) {
            return "理疗师";
        } else if (stafftype.equals("1010")) {
            return "药剂师";
        }
        return "医生";
    }
    public static String getShareWorkRoomUrl() {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        String h2_address = SoftApplication.softApplication.getAppInfo().h2_address;
        // The path is appended without a separator, so h2_address is expected to end with "/".
        // Account 42 with type 1005 gives h2_address +
        // "patient/homecareStudio/index?accountid=42&staffType=1005".
        return h2_address + "patient/homecareStudio/index?accountid=" + userInfo.accountid + "&staffType=" + userInfo.stafftype;
    }
}
