/*
 * Relays each broadcast it receives to one statically held listener, passing the original context
 * and intent plus a flag. The flag is true only when the action is
 * ConnectivityManager.CONNECTIVITY_ACTION. The flag does not report whether a network is up, so a
 * listener needing that must query ConnectivityManager itself.
 */
package com.brameria.hhylyh.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brameria.hhylyh.util.LogUtil;

public class NetReceiver extends BroadcastReceiver
{
	public interface OnNetWorkchangedListener
	{
		public void OnNetWorkchanged(Context context, Intent intent, Boolean flag);
	}

	private static OnNetWorkchangedListener listener;

	/**
	 * One listener is shared by all instances; a later call replaces the earlier one, and null
	 * stops delivery.
	 */
	public static void setListener(OnNetWorkchangedListener listener)
	{
		NetReceiver.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Boolean flag = connectChanged(context, intent);
		LogUtil.log(NetReceiver.class.getSimpleName() + " - 网络发生变化");
		if (listener != null)
		{
			listener.OnNetWorkchanged(context, intent, flag);
		}
	}

	/**
	 * Returns true for every CONNECTIVITY_ACTION broadcast, whether or not an active network
	 * exists, and false for any other action; the type name read inside does not affect the
	 * result.
	 */
	private Boolean connectChanged(Context context, Intent intent)
	{
		String action = intent.getAction();
		Boolean result = false;
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			result = true;
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
			if (mNetworkInfo != null && mNetworkInfo.isAvailable())
			{
				String name = mNetworkInfo.getTypeName();
			}
		}
		return result;
	}

	/**
	 * Classifies the active network as "wifi", "mobile" or "others". Returns an empty string when
	 * the action is not a connectivity change or there is no active network.
	 */
	private String isWifiOrMobile(Context context, Intent intent)
	{
		String result = "";
		String action = intent.getAction();
		if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION))
		{
			ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = connManager.getActiveNetworkInfo();
			if (mNetworkInfo != null)
			{
				int netType = mNetworkInfo.getType();
				if (netType == ConnectivityManager.TYPE_WIFI)
				{
					result = "wifi";
				}
				else if (netType == ConnectivityManager.TYPE_MOBILE)
				{
					result = "mobile";
				}
				else
				{
					result = "others";
				}
			}
		}
		return result;
	}

}
