/*
 * Receives JPush callbacks and turns push payloads into app actions. When a notification arrives,
 * JPushPaser parses its extras, and two opt values are rebroadcast inside the app. When the user
 * opens a notification, openMessage parses the same extras and starts the screen that opt selects.
 * Both paths write the shared response field, so it holds whatever payload was parsed last. Tag,
 * alias and mobile-number results go to TagAliasOperatorHelper before the superclass sees them,
 * and the remaining callbacks only log.
 */
package com.brameria.hhylyh.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageService;

import com.google.gson.Gson;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.MineEarningsActivity1;
import com.brameria.hhylyh.maina_clinic.activity.MineIncomeDetailActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.maina_clinic.activity.YuYuedetailActivity;
import com.brameria.hhylyh.mainb_labour.activity.OrderDetailActivity;
import com.brameria.hhylyh.myshequ.activity.PhoneConsultationActivity;
import com.brameria.hhylyh.myshequ.activity.RobOrderDetailActivity;
import com.brameria.hhylyh.receiver.parser.JPushPaser;
import com.brameria.hhylyh.receiver.response.JPushResponse;
import com.brameria.hhylyh.receiver.response.JpushBean;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;

public class PushMessageService extends JPushMessageService {
	private static final String TAG = "JPushMessageService";
	/**
	 * Holds the last payload parsed by JPushPaser. Both onNotifyMessageArrived and openMessage
	 * overwrite it, and it is null when the parser returns nothing.
	 */
	private JPushResponse response;

	@Override
	public void onMessage(Context context, CustomMessage customMessage) {
		Log.e(TAG, "[onMessage] ==========onMessage===自定义消息====="
				+ customMessage.toString());
	}

	@Override
	public void onNotifyMessageOpened(Context context,
			NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageOpened] onNotifyMessageOpened" + message);

		String notificationExtras = message.notificationExtras;
		// While the app still reports a first run, taps are ignored and no screen is started.
		if (SharedPrefHelper.getInstance().getIsFirstRun()) {
			return;
		}
		// Every Throwable from openMessage is swallowed here. A malformed payload, a missing opt
		// or a non-numeric opt reaching Integer.parseInt ends the tap silently instead of escaping
		// the callback.
		try {
			openMessage(context, notificationExtras);
		} catch (Throwable e) {
		}
	}

	@Override
	public void onMultiActionClicked(Context context, Intent intent) {
		Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
		// The button's extra is read under the JPush action-extra key. The three known values only
		// produce different log lines.
		String nActionExtra = intent.getExtras().getString(
				"cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");
		if (nActionExtra == null) {
			Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
			return;
		}
		// 开发者根据不同 Action 携带的 extras 来判断直接的动作
		if (nActionExtra.equals("my_extra1")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
		} else if (nActionExtra.equals("my_extra2")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
		} else if (nActionExtra.equals("my_extra3")) {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
		} else {
			Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
		}
	}

	@Override
	public void onNotifyMessageArrived(Context context,
			NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageArrived+Arrived] " + message.toString());
		String notificationExtras = message.notificationExtras;
		Log.e(TAG, "[onNotifyMessageArrived+Arrived] 数据 " + notificationExtras);

		JPushPaser jPushPaser = new JPushPaser();
		response = jPushPaser.parse(notificationExtras);

		// This callback has no try/catch. A parsed response with a null opt is skipped like a null one.
		if (response == null || response.opt == null) {

		} else {

			// The notification's visible text, not its extras, is forwarded to in-app listeners
			// through processCustomMessage.
			if (response.opt.equals("CREATE_INTERROGATION_SUCCESS")) {

				processCustomMessage(context, message.notificationContent);

			} else if (response.opt.equals("INTERROGATION_COVER")) {

				// This broadcast carries no extras, so listeners for this action only learn that
				// the event happened.
				Intent intent = new Intent();
				intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
				context.sendBroadcast(intent);
			}

		}

	}

	@Override
	public void onNotifyMessageDismiss(Context context,
			NotificationMessage message) {
		Log.e(TAG, "[onNotifyMessageDismiss+Dismiss] " + message);
	}

	@Override
	public void onRegister(Context context, String registrationId) {
		Log.e(TAG, "[onRegister] " + registrationId);
	}

	@Override
	public void onConnected(Context context, boolean isConnected) {
		Log.e(TAG, "[onConnected] " + isConnected);
	}

	@Override
	public void onCommandResult(Context context, CmdMessage cmdMessage) {
		Log.e(TAG, "[onCommandResult] " + cmdMessage);
	}

	@Override
	public void onTagOperatorResult(Context context,
			JPushMessage jPushMessage) {
		// The helper is told first and the superclass second, and the same order holds for the
		// three operator callbacks below.
		TagAliasOperatorHelper.getInstance()
				.onTagOperatorResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context,
			JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context,
				jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context,
			JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context,
				jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}

	@Override
	public void onMobileNumberOperatorResult(Context context,
			JPushMessage jPushMessage) {
		TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(
				context, jPushMessage);
		super.onMobileNumberOperatorResult(context, jPushMessage);
	}

	/**
	 * Broadcasts the text under the notificationContent extra with the PushMessageReceiver action.
	 * Only CREATE_INTERROGATION_SUCCESS arrivals call it.
	 */
	private void processCustomMessage(Context context, String notificationContent) {
		Intent intent = new Intent();
		intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
		intent.putExtra("notificationContent", notificationContent);
		context.sendBroadcast(intent);
	}

	/**
	 * 打开自定义的Activity
	 */
	private void openMessage(Context context, String extras) {
		// A notification without extras opens nothing, not even the main screen.
		if (extras == null)
			return;

		// Called before any parsing, so it runs even when the payload later fails to parse.
		SoftApplication.softApplication.startMainIfNo();

		// Gson reads the string-named opt values here, and JPushPaser's result supplies the
		// numeric ones below.
		JpushBean jPushResponse = new Gson().fromJson(extras, JpushBean.class);
		// For a staff-grab push with bookedId 7, the page is dn_video followed by
		// "/homecareDetail?bookedId=7". No return follows, so execution reaches the numeric parse,
		// where parseInt of this opt throws and the caller's catch ends the call.
		if (jPushResponse.opt.equals("HOMECARE_STAFF_GRAB")) {
			Intent intent = new Intent(context, WebActivityForHome.class);
			intent.putExtra("webInfo", SoftApplication.softApplication
					.getAppInfo().dn_video
					+ "/homecareDetail?bookedId=" + jPushResponse.bookedId);
			intent.putExtra("ifNavigation", "1");
			// CLEAR_TOP is set first and the other two flags are added to it, so all three apply.
			// NEW_TASK is needed because the context here is a service, not an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			context.startActivity(intent);
		}
		else if (jPushResponse.opt.equals("CREATE_INTERROGATION_SUCCESS")) {
			Intent intent = new Intent(context,VideoCallMainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
			// Returning here keeps this string opt away from Integer.parseInt.
			return;
		}

		JPushPaser jPushPaser = new JPushPaser();

		response = jPushPaser.parse(extras);

		if (response == null) {

		} else {

			if (response.opt != null) {

				// A non-numeric opt throws NumberFormatException here, which propagates to the
				// catch in onNotifyMessageOpened.
				int opt = Integer.parseInt(response.opt);

				System.out.println("护士端opt-------" + opt);

				// Numbers without a case fall out of the switch, and nothing is started.
				switch (opt) {

				case 22:

					Intent i1 = new Intent(context,
							MineEarningsActivity1.class);
					i1.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i1);

					break;

				case 18:

					Intent intent = new Intent(context,
							PhoneConsultationActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					// flagPush carries the opt number as text, so opt 18, 19 and 20 all open
					// PhoneConsultationActivity and differ only by this extra.
					intent.putExtra("flagPush", "18");
					context.startActivity(intent);

					break;

				case 42:

					Intent intent42 = new Intent();
					System.out.println("42menuurl-------" + response.menuurl);
					intent42.putExtra("webInfo", response.menuurl);
					intent42.putExtra("ifNavigation", "1");
					intent42.setClass(context, WebActivityForHome.class);
					intent42.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// This setFlags replaces the value from the previous call, leaving NEW_TASK |
					// CLEAR_TOP. REORDER_TO_FRONT is not set in this case.
					intent42.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent42);

					break;

				case 43:

					Intent intent43 = new Intent();
					System.out.println("43menuurl-------" + response.menuurl);
					intent43.putExtra("webInfo", response.menuurl);
					// Same as case 42, except that ifNavigation is "0" instead of "1".
					intent43.putExtra("ifNavigation", "0");
					intent43.setClass(context, WebActivityForHome.class);
					intent43.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent43.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent43);

					break;

				case 44:

					// No intent is built here. Only the payload's mobile value is passed to
					// SoftApplication.toComboCard1.
					SoftApplication.softApplication.toComboCard1(response.mobile);

					break;

				case 19:

					Intent i = new Intent(context,
							PhoneConsultationActivity.class);
					i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra("flagPush", "19");
					context.startActivity(i);

					break;

				case 12:

					// quitToMain runs before the detail screen starts. The payload's busynessid is
					// sent under the key bookid, together with fixed values isKeHu true and key 1.
					SoftApplication.softApplication.quitToMain();
					Bundle bundle = new Bundle();
					bundle.putString("status", response.status);
					bundle.putString("bookid", response.busynessid);
					bundle.putString("customerid", response.customerid);
					bundle.putBoolean("isKeHu", true);
					bundle.putInt("key", 1);
					Intent intent4 = new Intent(context,
							YuYuedetailActivity.class);
					intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					intent4.putExtras(bundle);
					context.startActivity(intent4);

					break;

				case 20:

					Intent i2 = new Intent(context,
							PhoneConsultationActivity.class);
					i2.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					i2.putExtra("flagPush", "20");
					context.startActivity(i2);

					break;

				case 5:
					Intent i3 = new Intent(context,
							RobOrderDetailActivity.class);
					i3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(i3);
					break;

				case 100:
					// The URL is plain concatenation. For shopMallAddress A and reportDetail B the
					// page is A followed directly by B, with no separator added.
					String weburl2 = SoftApplication.softApplication
							.getAppInfo().shopMallAddress
							+ response.reportDetail;
					Intent intent100 = new Intent(context,
							WebActivityForHome.class);
					intent100.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
							| Intent.FLAG_ACTIVITY_NEW_TASK);
					intent100.putExtra("webInfo", weburl2);
					intent100.putExtra("ifNavigation", "0");
					context.startActivity(intent100);

					break;

				case 101:
					Intent incomeDetailIntent = new Intent();
					incomeDetailIntent.setClass(context, MineIncomeDetailActivity.class);
					incomeDetailIntent.putExtra("goExtra", true);
					incomeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The second setFlags overwrites the first, as in cases 42 and 43, so the
					// intent carries NEW_TASK | CLEAR_TOP.
					incomeDetailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(incomeDetailIntent);

					break;

				case 4:
					Intent turnToMain = new Intent(context,
							OrderDetailActivity.class);
					turnToMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					turnToMain.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// This reads the lowercase bookedid field of the JPushPaser result, not the
					// bookedId read from JpushBean above.
					turnToMain.putExtra("bookedid", response.bookedid);
					context.startActivity(turnToMain);
					break;

				}

			}

		}

	}
}
