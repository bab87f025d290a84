/*
 * Reads the logged-in user's staff id from the application and maps staff type codes to display
 * names, handling the nurse code here and passing all other codes to CommonBizUtil.
 */
package com.brameria.hhylyh.util;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.login.bean.UserInfo;

/**
 * 当前用户相关的小工具
 */
public class Utils {

    /**
     * 当前登录医护人员的 staffid，未登录时为 ""
     */
    public static String getStaffid() {
        UserInfo userInfo = SoftApplication.softApplication.getUserInfo();
        if (userInfo == null || userInfo.staffid == null) {
            return "";
        }
        return userInfo.staffid;
    }

    /**
     * 成员类型（即人员类型 stafftype 代码）对应的名称，1006 为护士，其余同 CommonBizUtil.getOccupation
     */
    public static String getNameForType(String type) {
        // equals is called on the constant, so a null type gets past this check and reaches
        // CommonBizUtil as an empty string.
        if (DictionaryUtils.hushiType.equals(type)) {
            return "护士";
        }
        return CommonBizUtil.getOccupation(type == null ? "" : type);
    }
}
