/*
 * Launches a WeChat mini program through the Tencent Open SDK. The five-argument overload creates
 * an IWXAPI for the given app id and fills a WXLaunchMiniProgram.Req with the mini program's
 * original id, page path and type. It logs that request as JSON through Gson and sends it. The
 * four-argument overload logs its inputs and delegates with the fixed
 * TENCENT_HH_ONLINE_MEDICAL_ORIGIN_ID as the original id.
 */
package com.brameria.oasismedical.miniprogram;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MiniProgramUtil {
    // 医生端微信appID
    public static final String TENCENT_DOCTOR_APPID = "YOUR_WECHAT_DOCTOR_APP_ID";

    // 小程序类型  app-医生、app-护士
    public static final int APP_DOCTOR_CLIENT = 1005;
    public static final int APP_NURSE_CLIENT = 1006;

    public static final String TENCENT_HH_ONLINE_MEDICAL_ORIGIN_ID = "YOUR_MINI_PROGRAM_ORIGIN_ID";//微信的原始id
    public static final String TENCENT_NURSE_APPID = "YOUR_WECHAT_NURSE_APP_ID";//微信的appid

    /**
     * A new IWXAPI is created on every call from the app id passed in, such as
     * TENCENT_DOCTOR_APPID or TENCENT_NURSE_APPID.
     */
    public static void openTencentHHOnlineMedical(Context context, String tencentAppId, String userName, String path, int type) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, tencentAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userName; // 填小程序原始id
        req.path = path;// 填小程序页面路径
        req.miniprogramType = type;// 小程序类型
        Log.e("MiniProgramUtil", new Gson().toJson(req));
        api.sendReq(req);
    }

    /**
     * 打开线上医疗小程序
     *
     * @param context
     *            上下文
     * @param tencentAppId
     *            微信平台的appId ，（医生、护士）
     * @param path
     *            小程序页面路径
     * @param APPLICATION_CODE
     *            小程序类型
     */
    public static void openTencentHHOnlineMedical(Context context,
                                                  String tencentAppId, String path, int APPLICATION_CODE) {
        Log.e("MiniProgramUtil", "path = " + path + " , miniprogramType = "
                + APPLICATION_CODE);
        // The request's userName receives the fixed original id, so this overload always opens the
        // same mini program and only the app id, path and type vary.
        openTencentHHOnlineMedical(context, tencentAppId,
                MiniProgramUtil.TENCENT_HH_ONLINE_MEDICAL_ORIGIN_ID, path,
                APPLICATION_CODE);
    }
}
