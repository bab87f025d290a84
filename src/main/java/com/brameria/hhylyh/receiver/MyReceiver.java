/*
 * Handles push broadcasts whose actions are cn.jpush.android strings. It parses the
 * cn.jpush.android.EXTRA string with JPushPaser into a response, then acts by intent action, using
 * the response's opt code to choose what follows. Received notifications with opt 1 to 7 are
 * rebroadcast under MAIN_REC. Those with opt 8 to 12 are rebroadcast under this class's name, and
 * their notification id is recorded in opt12. Opened notifications start a web, order, earnings or
 * consultation screen. The cancel action clears notification 9527 and sends RingService a stop
 * command.
 */
package com.brameria.hhylyh.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.maina_clinic.activity.MineEarningsActivity1;
import com.brameria.hhylyh.maina_clinic.activity.NewOrderDetailActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.myshequ.activity.PhoneConsultationActivity;
import com.brameria.hhylyh.receiver.parser.JPushPaser;
import com.brameria.hhylyh.receiver.response.JPushResponse;
import com.brameria.hhylyh.service.RingService;
import com.brameria.hhylyh.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyReceiver extends BroadcastReceiver
{
	private static final String	TAG					= "JPush";
	/**
	 * Action of the rebroadcast for opt 1 to 7; its "msg" extra is "1" for opt 1 to 4 and "2" for
	 * opt 5 to 7.
	 */
	public static final String	MAIN_REC			= "main_rec";
	public static final String	OPT12_ACTION		= "opt12_action";
	/**
	 * Static, so shared by every receiver instance in the process: maps each busynessid to the
	 * notification ids received for it with opt 8 to 12, in arrival order; this class only adds to
	 * it, and a null busynessid is stored under the HashMap's null key.
	 */
	public static Map<String,List<Integer>> opt12=new HashMap<String,List<Integer>>();
	public static Map<String,List<Integer>> opt14=new HashMap<String,List<Integer>>();
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// The notification's 忽略 intent (ACTION_CANCEL_NOTIFICATION) carries no extras.
		Bundle bundle = intent.getExtras() != null ? intent.getExtras() : new Bundle();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
		Log.i(TAG, "onReceive: ----------------" + "cn.jpush.android.EXTRA");
		JPushPaser parser = new JPushPaser();
		// Every action, including registration and connection changes, is dropped when this extra
		// does not parse to a response, except the notification's cancel, which carries none.
		JPushResponse response = parser.parse(bundle.getString("cn.jpush.android.EXTRA"));
		if (response == null && !"ACTION_CANCEL_NOTIFICATION".equals(intent.getAction()))
		{
			return;
		}
		// While the first-run flag in shared preferences is set, every action returns here,
		// including the cancel action.
		if (SharedPrefHelper.getInstance().getIsFirstRun())
		{
			return;
		}
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction()))
		{
			// The registration id is only logged, not stored.
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		}
		else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction()))
		{
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			// Relays the custom message as a broadcast with no extras; its action string equals
			// this class's fully qualified name, the same action the opt 8 to 12 branch sends.
			Intent intent2=new Intent();
			intent2.setAction("com.brameria.hhylyh.receiver.MyReceiver");
			context.sendBroadcast(intent2);

		}
		else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction()))
		{
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notId);
			// A missing or empty opt ends handling; any other value must be a decimal integer
			// string for parseInt.
			if(StringUtil.isNullOrEmpty(response.opt)){
				return;
			}
			// Example: opt "6" lands in the 5 to 7 group and sends MAIN_REC with msg "2"; opt "15"
			// matches no case and sends nothing.
			switch (Integer.parseInt(response.opt))
			{
				case 1:
				case 2:
				case 3:
				case 4:
					Intent intent3=new Intent();
					intent3.setAction(MAIN_REC);
					intent3.putExtra("msg", "1");	
					context.sendBroadcast(intent3);
					break;
				case 5:
				case 6:
				case 7:
					Intent intent4=new Intent();
					intent4.setAction(MAIN_REC);
					intent4.putExtra("msg", "2");	
					context.sendBroadcast(intent4);
					break;
				case 8:case 9:case 10:case 11:case 12:
					Intent intent5=new Intent();
					intent5.setAction(MyReceiver.class.getName());
					context.sendBroadcast(intent5);
					// Appends notId to the list for this busynessid, creating the list on first
					// sight; the put in this branch stores the same list object again. Example:
					// notifications 101 then 102 for busynessid "A" leave opt12 as {A=[101, 102]}.
					if(opt12.containsKey(response.busynessid)){
						List<Integer> list2=opt12.get(response.busynessid);
						list2.add(notId);
						opt12.put(response.busynessid, list2);
					}else{
						List<Integer> list3=new ArrayList<Integer>();
						list3.add(notId);
						opt12.put(response.busynessid, list3);
					}
					break;	
				default:
					break;
			}
			
		}
		else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction()))
		{
			int opt=Integer.parseInt(response.opt);
			System.out.println("医生端opt-------"+opt);
			// Every case that opens a screen adds FLAG_ACTIVITY_NEW_TASK, which startActivity
			// requires when called from a receiver's context; several cases first call quitToMain.
			switch (opt)
			{
				case 101:
					// The page address is shopMallAddress from the app info with the response's
					// reportDetail appended by plain string concatenation.
					String url=SoftApplication.softApplication.getAppInfo().shopMallAddress+response.reportDetail;
					Intent intent111 = new Intent(context, WebActivityForHome.class);
					intent111.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent111.putExtra("webInfo",url);
					intent111.putExtra("ifNavigation", "0");
					context.startActivity(intent111);
					
					break;
				case 18:
					SoftApplication.softApplication.quitToMain();
					String url3=SoftApplication.softApplication.getAppInfo().shopMallAddress+response.clinicDetailUrl;
					Intent intent13 = new Intent(context, WebActivityForHome.class);
					intent13.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent13.putExtra("webInfo",url3);
					intent13.putExtra("ifNavigation", "0");
					context.startActivity(intent13);
					break;
				case 12:
					SoftApplication.softApplication.quitToMain();
					// Reuses the incoming broadcast's bundle, so the order screen also receives
					// every push extra alongside bookid. serviceid is added only when bookedid is
					// non-null. flagRob is "1" for flag "0", "0000" for any other non-null flag,
					// and absent when flag is null.
					bundle.putString("bookid", response.bookedid);
					if(response.bookedid!=null){
						bundle.putString("serviceid", response.serviceid);
					}
					if(response.flag!=null){
						if("0".equals(response.flag)){
							bundle.putString("flagRob", "1");
						}else{
							bundle.putString("flagRob", "0000");
						}
					}
					Intent intent1 = new Intent(context, NewOrderDetailActivity.class);
					intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent1.putExtras(bundle);
					context.startActivity(intent1);
					break;
				case 22:
					
					Intent intent2 = new Intent(context, MineEarningsActivity1.class);
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intent2);
					break;
				case 42:
					Intent intent42=new Intent();
					System.out.println("42menuurl-------"+response.menuurl);
					// menuurl is passed unchanged, with no shopMallAddress prefix; ifNavigation is
					// "1" here but "0" in case 43.
					intent42.putExtra("webInfo",response.menuurl);
					intent42.putExtra("ifNavigation", "1");
					intent42.setClass(context, WebActivityForHome.class);
					intent42.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// setFlags overwrites the flags from the previous line, so the intent ends
					// with NEW_TASK and CLEAR_TOP.
					intent42.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent42);
					break;
				case 43:
					Intent intent43=new Intent();
					System.out.println("43menuurl-------"+response.menuurl);
					intent43.putExtra("webInfo",response.menuurl);
					intent43.putExtra("ifNavigation", "0");
					intent43.setClass(context, WebActivityForHome.class);
					intent43.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent43.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(intent43);
					break;
				case 44:
					// Only the response's mobile value is passed on; the application object
					// handles the navigation.
					SoftApplication.softApplication.toComboCard1(response.mobile);
					break;
				case 14:
					SoftApplication.softApplication.quitToMain();
					Intent intent14 = new Intent().setClass(context, PhoneConsultationActivity.class);
					intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					// Cases 14, 15 and 16 differ only in the flagPush extra: "flagPush1",
					// "flagPush2" and "flagPush3".
					intent14.putExtra("flagPush", "flagPush1");
					context.startActivity(intent14);
					break;
				case 15:
					SoftApplication.softApplication.quitToMain();
					Intent intent15 = new Intent().setClass(context, PhoneConsultationActivity.class);
					intent15.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent15.putExtra("flagPush", "flagPush2");
					context.startActivity(intent15);
					break;
				case 16:
					SoftApplication.softApplication.quitToMain();
					Intent intent16 = new Intent().setClass(context, PhoneConsultationActivity.class);
					intent16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent16.putExtra("flagPush", "flagPush3");
					context.startActivity(intent16);
					break;
				default:
					break;
			}
			
			
		}
		else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction()))
		{
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

		}
		else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction()))
		{
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
		}
		else if ("ACTION_CANCEL_NOTIFICATION".equals(intent.getAction()))
		{
	            // Removes the notification posted with id 9527. It then sends RingService a start
	            // command whose "action" extra is "stop"; if the service is already running,
	            // startService delivers the command to it rather than creating a second instance.
	            NotificationManager notificationManager = (NotificationManager) context
	                    .getSystemService(Context.NOTIFICATION_SERVICE);
	            notificationManager.cancel(9527);
	            Intent stopservice = new Intent(context, RingService.class);
	            stopservice.putExtra("action", "stop");
	            context.startService(stopservice);
	        }
		else
		{
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Builds a log string with one newline-prefixed key:value pair per entry. The notification-id
	 * key is read as an int and the connection-change key as a boolean. Every other key is read
	 * with getString, which yields null for values that are not strings.
	 */
	private static String printBundle(Bundle bundle)
	{
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet())
		{
			if (key.equals("cn.jpush.android.NOTIFICATION_ID"))
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}
			else if (key.equals("cn.jpush.android.CONNECTION_CHANGE"))
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}
			else
			{
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
