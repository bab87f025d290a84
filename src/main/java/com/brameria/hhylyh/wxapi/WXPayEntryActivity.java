/*
 * Receives payment results from the WeChat SDK: onCreate and onNewIntent hand the intent to
 * handleIntent, which calls back onResp. A payment response is passed to the static listener, and
 * the activity finishes after any response.
 */
package com.brameria.hhylyh.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import net.sourceforge.gallarel.WXConstants;

/**
 * 微信支付结果回调页：微信把支付结果交给它，它转给发起支付时登记的监听后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface WXResponseListener {
        /**
         * @param isSuccess 支付成功（errCode 为 0）
         * @param respCode  微信返回的errCode：0 成功，-1 错误，-2 用户取消
         */
        void onWXResp(boolean isSuccess, int respCode, String errorMsg);
    }

    /** 发起支付的页面与本页不是同一个实例，所以监听保存为静态 */
    private static WXResponseListener wxRespListener;

    private IWXAPI api;

    public void setWXRespListener(WXResponseListener listener) {
        // This writes the static field, so the listener applies to every later instance until
        // replaced.
        wxRespListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXConstants.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the latest result intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The static field is read once, so a concurrent change cannot make the null check and
            // the call see different values.
            WXResponseListener listener = wxRespListener;
            if (listener != null) {
                listener.onWXResp(resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode, resp.errStr);
            }
        }
        // The activity finishes for every response, payment or not.
        finish();
    }
}
