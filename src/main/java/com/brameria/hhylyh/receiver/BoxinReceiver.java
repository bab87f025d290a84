/*
 * Forwards each broadcast it receives, whatever its action or extras, to one statically held
 * listener; nothing happens until setListener has installed one.
 */
package com.brameria.hhylyh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BoxinReceiver extends BroadcastReceiver {

    public interface OnReceiveNewMessageListener {
        public void onReceiveNewMessage();
    }

    private static OnReceiveNewMessageListener listener;

    /**
     * Replaces any earlier listener for all instances; passing null silences the receiver.
     */
    public static void setListener(OnReceiveNewMessageListener listener) {
        BoxinReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            listener.onReceiveNewMessage();
        }
    }
}
