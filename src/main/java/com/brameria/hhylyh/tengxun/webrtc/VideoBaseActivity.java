/*
 * Base activity for the video screens that watches the EMClient connection while it exists. It
 * registers one listener instance in onCreate and removes that same instance in onDestroy. When a
 * disconnect reports a login from another device, it runs the shared LoginBizUtil handling and
 * then the subclass hook, in that order.
 */
package com.brameria.hhylyh.tengxun.webrtc;

import android.app.Activity;
import android.os.Bundle;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.brameria.hhylyh.login.util.LoginBizUtil;

public abstract class VideoBaseActivity extends Activity {

    protected MyConnectionListener myConnectionListener = new MyConnectionListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EMClient.getInstance().addConnectionListener(myConnectionListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().removeConnectionListener(myConnectionListener);
    }

    protected abstract void onOtherDeviceLogin();

    private class MyConnectionListener implements EMConnectionListener{

        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            if(error == EMError.USER_REMOVED){

            }else if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                // runOnUiThread makes both calls run on the UI thread, whatever thread delivers
                // onDisconnected.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginBizUtil.onOtherDeviceLogin(VideoBaseActivity.this);
                        onOtherDeviceLogin();
                    }
                });
            }
        }
    }
}
