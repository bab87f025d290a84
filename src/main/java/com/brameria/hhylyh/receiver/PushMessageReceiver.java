/*
 * Holds a parsed push response and a log tag, and declares no methods.
 */
package com.brameria.hhylyh.receiver;

import com.brameria.hhylyh.receiver.response.JPushResponse;

public class PushMessageReceiver {
	private JPushResponse response;
    private static final String TAG = "PushMessageReceiver";
}
