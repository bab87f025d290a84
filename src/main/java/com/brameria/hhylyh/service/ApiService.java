/*
 * Static helpers that send HTTP requests to the configured new_service base URL through the
 * NetExecutor singleton and hand the results to the caller's listener. The two push-switch calls
 * send the current user's accountId and staffType as form fields, while the captcha calls post a
 * JSON body. Every method catches any exception, prints it and returns, so on such a failure the
 * listener is not called from here.
 */
package com.brameria.hhylyh.service;

import com.brameria.hhylyh.application.SoftApplication;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.util.HashMap;
import java.util.Map;

public class ApiService {
    /**
     * 获取微信消息推送开关状态
     * @param listener
     */
    public static void getWXMessageNotifySwitch(NetResponseListener listener) {
        // Both switch calls read accountid and stafftype from the application's current user info;
        // if that is not available, the exception lands in the catch below.
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/doctors/wechat/message/push/get/byAccountIdAndStaffType";

        try {

            Map<String, String> param = new HashMap<String, String>();
            param.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            param.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);

            NetExecutor.getInstance().formRequest(0, url, null, param, 0, "",
                    null, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 关闭消息推送状态
     * @param listener
     */
    public static void colseWXMessageNotify(NetResponseListener listener) {
        // Same parameters as the query above, sent to the close path instead.
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/doctors/wechat/message/push/close";

        try {

            Map<String, String> param = new HashMap<String, String>();
            param.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            param.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);

            NetExecutor.getInstance().formRequest(0, url, null, param, 0, "",
                    null, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取图形验证码
     * @param listener
     */
    public static void getImageCaptcha(NetResponseListener listener) {
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/uc/captcha/get/";

        try {

            Map<String, String> param = new HashMap<String, String>();
            // The captcha type is fixed here; the check call takes it from its caller instead.
            param.put("captchaType", "CLICK_WORD");

            NetExecutor.getInstance().jsonRequestPost(url, null, param, 0, "",
                    null, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**校验图形验证码
     * @param listener
     */
    public static void checkImageCaptcha(String mobile, String captchaType, String token, String pointJson, NetResponseListener listener) {
        String url = SoftApplication.softApplication.getAppInfo().new_service+"/uc/captcha/check/";

        try {

            // All four values go into the map unchanged, so a null argument is put in as null.
            Map<String, String> param = new HashMap<String, String>();
            param.put("captchaType", captchaType);
            param.put("mobile", mobile);
            param.put("token", token);
            param.put("pointJson", pointJson);

            NetExecutor.getInstance().jsonRequestPost(url, null, param, 0, "",
                    null, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
