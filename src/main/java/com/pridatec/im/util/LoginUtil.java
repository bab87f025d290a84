package com.pridatec.im.util;

import com.pridatec.im.base.BaseApplication;
import com.brameria.hhylyh.util.NetUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * 登录工具
 */

public class LoginUtil {
	
	private static boolean isConnected = false;
	
	private static boolean  islogin = false;
	
	/**
	 * 当前账号
	 */
	public static String  myphone;
	
	public static String aid,ename;
	
	/**
	 * 登录环信服务器
	 * @param currentUsername
	 * @param currentPassword
	 * @param loginCallBack
	 */
	public static void loginIM(final String currentUsername,final String currentPassword,final onLoginCallBack loginCallBack,String aids,String enames){
		// login assigns these fields again, so both entry points leave the same state.
		myphone = currentUsername.trim();
		aid = aids;
		ename = enames;
		login(currentUsername, currentPassword, loginCallBack, aids, enames);	
	}
	
	public static void login(final String currentUsername,final String currentPassword,final onLoginCallBack loginCallBack,final String aids,final String enames){
		myphone = currentUsername.trim();
		aid = aids;
		ename = enames;
		
		// currentUsername and currentPassword must be non-null because they are trimmed.
		// loginCallBack is called without a null check here and when already logged in. Only the
		// SDK callbacks tolerate null.
		if(!NetUtil.isNetDeviceAvailable(BaseApplication.appContext)){   /**检查网络访问是否连接*/
			loginCallBack.OnError(1, "无网络连接");
			return;
		}
		// The return value is ignored. The call only refreshes the cached isConnected flag.
		isConnected();
		
		IMLogUtil.e("islogin", isLogin()+"");
		// When a prior session for the same account exists, local data is loaded, listeners are
		// initialized and success is reported without calling the SDK login. A prior session for
		// another account is logged out first and the login is then run again.
		if (isLogin() && !currentUsername.trim().equalsIgnoreCase(EMClient.getInstance().getCurrentUser())) {
			EMClient.getInstance().logout(true, new EMCallBack() {
				@Override
				public void onSuccess() {
					login(currentUsername, currentPassword, loginCallBack, aids, enames);
				}

				@Override
				public void onError(int code, String message) {
					if (loginCallBack != null) {
						loginCallBack.OnError(code, message);
					}
				}

				@Override
				public void onProgress(int progress, String status) {

				}
			});
		} else if (isLogin()) {		
			EMClient.getInstance().groupManager().loadAllGroups();
			EMClient.getInstance().chatManager().loadAllConversations();
			BaseApplication.application.initlistener();
			loginCallBack.onSuccess();
		} else {
			
			EMClient.getInstance().login(currentUsername.trim(), currentPassword.trim(), new EMCallBack() {// 回调
						// 登录成功
						@Override
						public void onSuccess() {
							// 保存所有群组 保存所有会话
								EMClient.getInstance().groupManager().loadAllGroups();
							// Groups and conversations are loaded before the caller is told of
							// success, so local data is ready.
							EMClient.getInstance().chatManager().loadAllConversations();
							if (loginCallBack != null) {
								// The nickname is only updated when a callback was supplied.
								EMClient.getInstance().updateCurrentUserNick(ename);
								loginCallBack.onSuccess();				
								}
							BaseApplication.application.initlistener();		
							myphone = currentUsername.trim();
						}
						// 登录失败
						@Override
						public void onError(final int code, final String message) {
							IMLogUtil.e("imdev", "登陆信息"+currentUsername.trim());
							IMLogUtil.e("imdev", "登陆失败 code:"+code+" message="+message);
							if (loginCallBack != null) {
								loginCallBack.OnError(code, message);
							}					
						}

						@Override
						public void onProgress(int progress, String status) {

						}
					});
		}
	}
	


	/**
	 * 回调
	 * 
	 * 
	 */
	public interface onLoginCallBack {
		/**
		 * 登录成功
		 */
		void onSuccess();

		/**
		 * 登录失败
		 * 
		 * @param code
		 * @param message
		 */
		void OnError(final int code, final String message);
	}
	
	/**
	 * 校验是否已经在环信服务器登 录
	 * @return
	 */
	public static boolean isLogin(){
		// This reports whether a previous session is kept, not whether a live connection exists.
		islogin = EMClient.getInstance().isLoggedInBefore();
		return islogin;
	}
	
	/**
	 * 是否已经和服务器建立连接
	 * @return
	 */
	public static boolean isConnected(){
		isConnected = EMClient.getInstance().isConnected();
		return isConnected;

	}

	}
