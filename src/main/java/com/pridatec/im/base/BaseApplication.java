/*
 * Holds the app-wide state the chat module reads statically and registers one chat message
 * listener, which raises a notification for each incoming message. Subclasses supply the network
 * call through requestNetWork.
 */
package com.pridatec.im.base;

import android.app.Application;
import android.content.Context;

import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.pridatec.im.util.NotifucationUtil;
import com.pridatec.im.vo.IntoChatVo;

import java.util.List;

/**
 * 聊天模块眼中的应用对象。应用类（SoftApplication）继承它，并在 onCreate 里调用
 * initBaseApplication，填好这里的静态字段。
 */
public abstract class BaseApplication extends Application {

	/** 应用对象 */
	public static BaseApplication application;

	/** 应用的 Context */
	public static Context appContext;

	/** 应用包名，IMUtil.getType 据此区分是哪个端 */
	public static String packages;

	/** 当前登录账号的聊天信息；登出后为 null，这时不再弹聊天通知 */
	private static IntoChatVo chatVo;

	/** 消息监听只注册一次 */
	private boolean isListenerAdded = false;

	/**
	 * 填好聊天模块用到的静态字段，应用创建时调用。
	 */
	protected void initBaseApplication() {
		// These statics stay null until a subclass calls this, so it must run before any chat code
		// reads application, appContext or packages.
		application = this;
		appContext = getApplicationContext();
		packages = getPackageName();
	}

	/**
	 * 当前登录账号的聊天信息
	 */
	public static IntoChatVo getChatVo() {
		return chatVo;
	}

	protected static void setChatVo(IntoChatVo vo) {
		chatVo = vo;
	}

	/**
	 * 发起网络请求，由应用类实现
	 */
	public abstract void requestNetWork(Request request, HttpRequestAsyncTask.OnCompleteListener onCompleteListener);

	/**
	 * 环信登录成功后调用：注册消息监听，收到聊天消息时发通知。
	 */
	public synchronized void initlistener() {
		// The flag is checked under the method's lock, so repeated logins cannot add a second
		// listener and double the notifications. It is never reset, so the listener stays
		// registered for the life of the process.
		if (isListenerAdded) {
			return;
		}
		isListenerAdded = true;
		EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {

			public void onMessageReceived(List<EMMessage> messages) {
				for (EMMessage message : messages) {
					// Each message in the batch is passed, in list order, to the notifier built
					// from appContext.
					NotifucationUtil.getInstence(appContext).showChartNotifi(message);
				}
			}

			public void onCmdMessageReceived(List<EMMessage> messages) {
			}

			public void onMessageRead(List<EMMessage> messages) {
			}

			public void onMessageDelivered(List<EMMessage> messages) {
			}

			public void onMessageRecalled(List<EMMessage> messages) {
			}

			public void onMessageChanged(EMMessage message, Object change) {
			}
		});
	}
}
