/*
 * Lazily created singleton whose four methods each log one JPush operation result: tag changes,
 * tag checks, aliases and mobile numbers. Each method branches on the message's error code. On
 * success it logs the details at info level, otherwise it logs the code at error level, and no
 * state is kept between calls.
 */
package com.brameria.hhylyh.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;

/**
 * 处理极光推送设置别名、标签、手机号的回调结果（由 PushMessageService 转来）。
 * errorCode 为 0 表示成功；成功和失败都只记日志，失败不重试。
 */
public class TagAliasOperatorHelper {

	private static final String TAG = "JPush";

	private static TagAliasOperatorHelper instance;

	private TagAliasOperatorHelper() {
	}

	/**
	 * synchronized so two threads calling this at the same time cannot create two instances.
	 */
	public static synchronized TagAliasOperatorHelper getInstance() {
		if (instance == null) {
			instance = new TagAliasOperatorHelper();
		}
		return instance;
	}

	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		if (jPushMessage.getErrorCode() == 0) {
			Log.i(TAG, "标签操作成功, sequence:" + jPushMessage.getSequence() + ", tags:" + jPushMessage.getTags());
		} else {
			Log.e(TAG, "标签操作失败, sequence:" + jPushMessage.getSequence() + ", errorCode:" + jPushMessage.getErrorCode());
		}
	}

	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		if (jPushMessage.getErrorCode() == 0) {
			// Logs the tag that was checked and the bind state JPush reports for it.
			Log.i(TAG, "查询标签成功, tag:" + jPushMessage.getCheckTag() + ", bind:" + jPushMessage.getTagCheckStateResult());
		} else {
			Log.e(TAG, "查询标签失败, tag:" + jPushMessage.getCheckTag() + ", errorCode:" + jPushMessage.getErrorCode());
		}
	}

	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		if (jPushMessage.getErrorCode() == 0) {
			Log.i(TAG, "别名操作成功, sequence:" + jPushMessage.getSequence() + ", alias:" + jPushMessage.getAlias());
		} else {
			Log.e(TAG, "别名操作失败, sequence:" + jPushMessage.getSequence() + ", errorCode:" + jPushMessage.getErrorCode());
		}
	}

	public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
		if (jPushMessage.getErrorCode() == 0) {
			Log.i(TAG, "手机号设置成功, mobile:" + jPushMessage.getMobileNumber());
		} else {
			// The failure log carries only the error code, not the number.
			Log.e(TAG, "手机号设置失败, errorCode:" + jPushMessage.getErrorCode());
		}
	}
}
