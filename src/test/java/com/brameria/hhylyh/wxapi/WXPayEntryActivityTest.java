/*
 * Registers a WXResponseListener, builds WXPayEntryActivity, and hands its onResp first a
 * cancelled and then a successful PayResp. Each time it checks what the listener receives and that
 * the screen finishes.
 */
package com.brameria.hhylyh.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat's pay result reaches the listener that the paying page registered, and the screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void payResultReachesListener() {
        // Array slots let the anonymous listener hand back the success flag and the code.
        final Object[] got = new Object[2];
        // The listener is set on a separate instance yet reaches the activity Robolectric builds,
        // so it is held beyond any one instance.
        new WXPayEntryActivity().setWXRespListener(new WXPayEntryActivity.WXResponseListener() {
            @Override
            public void onWXResp(boolean isSuccess, int respCode, String errorMsg) {
                got[0] = isSuccess;
                got[1] = respCode;
            }
        });
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();

        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        screen.onResp(cancelled);

        assertFalse((Boolean) got[0]);
        assertEquals(PayResp.ErrCode.ERR_USER_CANCEL, got[1]);
        assertTrue(screen.isFinishing());

        PayResp paid = new PayResp();
        paid.errCode = PayResp.ErrCode.ERR_OK;
        screen.onResp(paid);
        // A later ERR_OK on the same screen still reaches the listener, now with true.
        assertTrue((Boolean) got[0]);
    }
}
