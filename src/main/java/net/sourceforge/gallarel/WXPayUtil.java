/*
 * Sends a WeChat Pay request from an Android activity through the WeChat OpenSDK. The constructor
 * runs init, which creates the API object, registers the app ID and allocates one PayReq.
 * sendPayReq fills that shared request from a WXPayBean plus the constants, then sends it.
 */
package net.sourceforge.gallarel;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class WXPayUtil {

    Activity activity;
    IWXAPI msgApi;

    Map<String, String> resultunifiedorder;
    StringBuffer sb;

    public WXPayUtil(Activity activity) {
        this.activity = activity;
        init();
    }

    public void init() {
        msgApi = WXAPIFactory.createWXAPI(activity, WXConstants.APP_ID, false);
        sb = new StringBuffer();
        // 将该app注册到微信
        msgApi.registerApp(WXConstants.APP_ID);
        req = new PayReq();
    }


    /**
     * One request object reused by every sendPayReq call, which overwrites the fields genPayReq
     * sets.
     */
    PayReq req;

    private void genPayReq(WXPayBean bean) {

        System.out.println("bean-----------" + bean.toString());
        req.appId = WXConstants.APP_ID;

        req.partnerId = WXConstants.MCH_ID;

        req.prepayId = bean.prepay_id;

        req.packageValue = "Sign=WXPay";

        req.nonceStr = bean.nonceStr;


        req.timeStamp = bean.timeStamp;


        // The signature is taken from the bean unchanged; this class does no signing itself.
        req.sign = bean.sign;
    }


    public void sendPayReq(WXPayBean bean) {
        genPayReq(bean);
        msgApi.registerApp(WXConstants.APP_ID);
        msgApi.sendReq(req);
    }

    public boolean isInstall() {
        return msgApi.isWXAppInstalled();
    }

}
