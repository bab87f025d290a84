/*
 * Keeps one process-wide IM helper, created lazily by getInstance. Its init method starts the
 * EMClient SDK at most once, with friend invitations not accepted automatically.
 */
package com.brameria.hhylyh.im;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;

/**
 * 环信 IM 的初始化和全局状态（是否在语音通话中）
 */
public class DemoHelper {
	private static DemoHelper instance;

	/** 正在语音/视频通话 */
	public boolean isVoiceCalling;

	/**
	 * Guards against a second SDK init; init is synchronized, so two threads cannot both pass this
	 * check.
	 */
	private boolean inited;

	private DemoHelper() {
	}

	public static synchronized DemoHelper getInstance() {
		if (instance == null) {
			instance = new DemoHelper();
		}
		return instance;
	}

	/**
	 * 初始化 IM SDK，只做一次。好友申请不自动同意。
	 */
	public synchronized void init(Context context) {
		if (inited) {
			return;
		}
		EMOptions options = new EMOptions();
		options.setAcceptInvitationAlways(false);
		// The application context keeps the SDK from holding a reference to a short-lived
		// Activity.
		EMClient.getInstance().init(context.getApplicationContext(), options);
		inited = true;
	}
}
