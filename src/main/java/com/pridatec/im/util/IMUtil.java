package com.pridatec.im.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.pridatec.im.activity.ChatActivityWithVoice;
import com.pridatec.im.activity.ChatGroupActivityWithVoice;
import com.pridatec.im.activity.GroupChatActivityWithVoice;
import com.pridatec.im.activity.MessageFriendListActivity;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.db.InviteMessgeDao;
import com.pridatec.im.response.ChatRoomResponse;
import com.pridatec.im.vo.ChatRoomBean;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.vo.InviteMessage;
import com.pridatec.im.vo.Reason;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * IM 对外接口类
 */

public class IMUtil {
	/**
	 * Handed back through OnHxFinish so one listener can tell which friend operation finished.
	 */
	public enum IMType {
		refusefriend, //拒绝好友
		agreefriend,  //同意好友
		addfriend,    //添加好友
		;
	}
	
	/**
	 * 群组 或者 联系人 数量变化  广播
	 */
	public static final  String ACTION_CONTACT_CHANAGED = "action_contact_changed";
	/**
	 * Receivers have to match these action strings exactly.
	 */
	public static final  String ACTION_GROUP_CHANAGED = "action_group_changed";
	
	/**
	 * 初始化IMUtil
	 */
	private static boolean isInit = true;
	public static void initIMUtil(){
		isInit = true;
	}
	
	/**
	 * 进入聊天界面
	 * @param activity
	 * @param currentUsername
	 * @param currentPassword
	 * @param objUserName
	 * @param avatar
	 * @param ename
	 * @param objEname
	 * @param cid
	 * @param objavatar
	 */
	public static void intoChartActivity(Activity activity,String currentUsername,String currentPassword,String objUserName,String avatar,String ename,String objEname,String cid,String objavatar) {
		if (isInit) {
			// This overload passes an empty objType. The target activity reads the value object
			// under the key "IntoChatVo".
			IntoChatVo chatVo = new IntoChatVo(currentUsername, currentPassword, objUserName, avatar, ename, objEname, cid, objavatar, "");
			Intent intent = new Intent(activity,ChatActivityWithVoice.class);
			intent.putExtra("IntoChatVo", chatVo);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	/**
	 * 进入聊天界面根据用户身份
	 * @param activity
	 * @param currentUsername
	 * @param currentPassword
	 * @param objUserName
	 * @param avatar
	 * @param ename
	 * @param objEname
	 * @param cid
	 * @param objavatar
	 * @param objType
	 */
	public static void intoChartActivity(Activity activity,String currentUsername,String currentPassword,String objUserName,String avatar,String ename,String objEname,String cid,String objavatar,String objType) {
		if (isInit) {
			IntoChatVo chatVo = new IntoChatVo(currentUsername, currentPassword, objUserName, avatar, ename, objEname, cid, objavatar, objType);
			Intent intent = new Intent(activity,ChatActivityWithVoice.class);
			intent.putExtra("IntoChatVo", chatVo);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	
	
	
	/**
	 * 创建并进入群聊
	 * @param activity
	 * @param id
	 * @param pwd
	 * @param groupid
	 * @param headicon
	 * @param title
	 * @param groupname
	 * @param cid
	 */
	public static void intoGroupChartActivity(Activity activity,String id,String pwd,String groupid,String headicon,String title,String groupname,String cid){
		if (isInit) {
			// The constructor takes groupname third and groupid sixth, so swapping arguments
			// silently swaps the fields. The trailing 1 is passed through unchanged.
			IntoChatVo chatVo = new IntoChatVo(id, pwd, groupname, headicon, title, groupid, cid, 1);
			Intent intent = new Intent(activity,GroupChatActivityWithVoice.class);
			intent.putExtra("IntoChatVo", chatVo);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	
	/**
	 * 进入群聊
	 * @param activity
	 * @param id
	 * @param pwd
	 * @param groupid
	 * @param headicon
	 * @param title
	 * @param groupname
	 * @param cid
	 */
	public static void joinGroupChatActivity(Activity activity,String id,String pwd,String groupid,String headicon,String title,String groupname,String cid){
		if (isInit) {
			// This builds the same value object as intoGroupChartActivity. Only the target
			// activity differs.
			IntoChatVo chatVo = new IntoChatVo(id, pwd, groupname, headicon, title, groupid, cid, 1);
			Intent intent = new Intent(activity,ChatGroupActivityWithVoice.class);
			intent.putExtra("IntoChatVo", chatVo);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	
	/**
	 * 进入好友管理界面
	 * @param activity
	 */
	public static void  intoMessageFriendListActivity(Activity activity){
		if (isInit) {
			Intent intent = new Intent(activity,MessageFriendListActivity.class);
			activity.startActivity(intent);
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	
	/**
	 * 退出IM
	 */
	public static void loginOut(EMCallBack emCallBack){
		if (isInit) {
			// false asks the SDK not to unbind the device push token on logout.
			EMClient.getInstance().logout(false,emCallBack);
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	/**
	 * 添加好友
	 * @param hxFinish
	 * @param avatar
	 * @param ename
	 * @param reason
	 * @param userPhone
	 * @param type
	 * @param accountid
	 * @param activity
	 * @param objavatar
	 * @param objename
	 */
	public static void addfriend(final OnHxFinish hxFinish,String avatar,String ename,String reason,final String userPhone,String type,String accountid,final Activity activity,final String objavatar,final String objename){
		if (isInit) {
			final InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(activity);
			// reason1 carries the sender's details inside the invitation sent to the peer. reason2
			// holds the peer's avatar and name for the local record.
			final Reason reason1 = new Reason(reason, avatar, ename, type, accountid);
			final Reason reason2 = new Reason("", objavatar, objename, "", "");
			final String json = JSON.toJSONString(reason1);
			final String json2 = JSON.toJSONString(reason2);
			HxThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// This is a blocking network call, so it runs on the HxThread worker.
						// Results go back to the UI thread via runOnUiThread.
						EMClient.getInstance().contactManager().addContact(userPhone, json); //需异步处理
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								hxFinish.onSuccess(IMType.addfriend);
								
								// The APPLYED record is stored only after the SDK accepts the
								// request, keyed on the peer and the current login account.
								InviteMessage msg = new InviteMessage();
								msg.setFrom(userPhone);
								msg.setTime(System.currentTimeMillis());
								msg.setReason(json2);
		                        msg.setStatus(InviteMessage.InviteMesageStatus.APPLYED);
								msg.setMyPhone(LoginUtil.myphone);
		                        inviteMessgeDao.saveMessage(msg);
											
							}
						});
					} catch (HyphenateException e) {
						
						e.printStackTrace();
						
							activity.runOnUiThread(new Runnable() {
								
								@Override
								public void run() {
									hxFinish.onError(IMType.addfriend);
								}								
							});
						
						
						
					}
				}
			});
		} else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
		
		
		
	
	}
	
	
	/**
	 * 同意好友
	 * @param activity
	 * @param msg  通讯录
	 */
	public static void agreefriend(final OnHxFinish hxFinish,final Context activity,final InviteMessage msg){
		if (isInit) {
			InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(activity);
			// The local record is deleted before the network call, so it is gone even when
			// acceptance fails.
			inviteMessgeDao.deleteMessage(msg.getFrom());
			HxThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						EMClient.getInstance().contactManager().acceptInvitation(msg.getFrom());
						// Unlike addfriend and refusefriend, these callbacks run on the worker
						// thread, so hxFinish must not touch views directly.
						hxFinish.onSuccess(IMType.agreefriend);
					
					} catch (HyphenateException e) {
				e.printStackTrace();
				hxFinish.onError(IMType.agreefriend);
					
					}
				}
			});
		} else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
		
	}
	
	/**
	 * 拒绝好友
	 * @param activity
	 * @param msg 通讯录
	 */
	public static void refusefriend(final OnHxFinish hxFinish,final Activity activity,final InviteMessage msg){
		if (isInit) {
			final InviteMessgeDao inviteMessgeDao = new InviteMessgeDao(activity);
			// The record is removed first and saved again as REFUSED only after the decline
			// succeeds. On failure it stays deleted.
			inviteMessgeDao.deleteMessage(msg.getFrom());
			
			HxThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						EMClient.getInstance().contactManager().declineInvitation(msg.getFrom());						
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								hxFinish.onSuccess(IMType.refusefriend);
								msg.setStatus(InviteMessage.InviteMesageStatus.REFUSED);
								msg.setMyPhone(LoginUtil.myphone);
								inviteMessgeDao.saveMessage(msg);
								
							}
						});
					
					} catch (HyphenateException e) {						
						e.printStackTrace();
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								hxFinish.onError(IMType.refusefriend);
								
							}
						});
					}
				}
			});
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	
	public static void createPrivateGroup(final Activity activity,final String groupName,final String desc,final String members[],final String reason) {
		final EMGroupOptions option = new EMGroupOptions();
		// The group is capped at 200 members, and its style lets ordinary members invite others.
		option.maxUsers = 200; 
		option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite; 
		if (isInit) {
			HxThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						EMClient.getInstance().groupManager().createGroup(groupName, desc, members, reason, option);
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
							}
						});
					} catch (HyphenateException e) {
						e.printStackTrace();
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
							}
						});
					}
				}
			});
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
		
	}
	
	
	/**
	 * 加入群聊
	 * @param activity
	 */
	public static void joinGroup(final Activity activity,final String groupid){
		if (isInit) {
			HxThread(new Runnable() {
				
				@Override
				public void run() {
					try {
						// This is a blocking join on the worker thread. Any exception is caught,
						// and no caller is notified.
						EMClient.getInstance().groupManager().joinGroup(groupid);
						
					} catch (Exception e) {
						
						activity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								
							}
						});
					}
				}
			});
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
	
	/**
	 * 进入聊天室
	 * @param activity
	 * @param roomId
	 */
 	public static void joinChartRoom(final Activity activity,final String roomId,final OnJoinChartRoom chartRoom) {
 		if (isInit) {
 			HxThread(new Runnable() {
 				
 				@Override
 				public void run() {
 					try {
	 						// The room id is trimmed. A null roomId throws inside the try and
	 						// reaches onError as code 1.
	 						EMClient.getInstance().chatroomManager().joinChatRoom(roomId.trim(), new EMValueCallBack<EMChatRoom>() {

								@Override
								public void onSuccess(final EMChatRoom value) {
									activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											// Both SDK outcomes are posted to the UI thread before
											// reaching chartRoom.
											chartRoom.onSuccess(value);									
										}
									});
								}								
								@Override
								public void onError(final int error, final String errorMsg) {
									activity.runOnUiThread(new Runnable() {
										
										@Override
										public void run() {
											chartRoom.onError(error, errorMsg);									
										}
									});
								}
							});
					} catch (Exception e) {
						activity.runOnUiThread(new Runnable() {									
							@Override
							public void run() {
								// Exceptions thrown synchronously by the join are reported with
								// the fixed code 1 and the message "error".
								chartRoom.onError(1, "error");									
							}
						});
 					}
				}
			});			
		}else {
			Log.e("IMUtil", "IMUtil没有初始化");
		}
	}
 	
 	/**
     * load conversation list
     * 
     * @return
     */
    public static List<EMConversation> loadConversationsWithRecentChat(){
        // 获取所有会话，包括陌生人
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // The SDK map is iterated while holding its own lock, so concurrent SDK updates cannot
        // change it mid-loop.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Only single chats with at least one message are kept. Chat rooms and group chats
                // are excluded.
                if (conversation.getAllMessages().size() != 0 && conversation.getType() != EMConversation.EMConversationType.ChatRoom&&conversation.getType() != EMConversation.EMConversationType.GroupChat) {
                    // The last message time is captured once per pair, so the sort key cannot
                    // change while sorting runs.
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        try {
            // If sorting throws, the list is returned in whatever order it holds at that point.
            sortConversationByLastChatTime(sortList);
        }catch(Exception e){
            e.printStackTrace();
        }
        
        List<EMConversation> list = new ArrayList<EMConversation>();
        List<String> hxids = new ArrayList<String>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }
    
    
    
    /**
     * 按最后聊天时间倒序排序
     * @param conversationList
     */
    public static void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        // Newest first. Times 100, 300, 200 sort to 300, 200, 100.
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
               public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Boxed Long values are compared with equals, because == would compare references.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first > con1.first) {
                    return 1;
                } else {
                    return -1;
                }
            }
            
        });
    }

    
    
    
    /**
     * 离开聊天室
     * @param id
     */
    public static void leaveChatRoom(String id){
    	EMClient.getInstance().chatroomManager().leaveChatRoom(id);
    }
    
    
    /**
	 * 刷新聊天室
	 */
	public static void getChatRoom(final onGetChatRoom room){
		// The request argument "0" is sent exactly as written.
		Request request = RequestMaker.getInstance().getChatrooms("0");
		BaseApplication.application.requestNetWork(request, new HttpRequestAsyncTask.OnCompleteListener<ChatRoomResponse>() {							
			@Override
			public void onComplete(ChatRoomResponse result, String resultString) {
				// When the result or its chatRoomBean is null, neither callback fires.
				if (result != null && result.chatRoomBean != null) {
					room.onSuccess(result.chatRoomBean);
				}
			}							
			@Override
			public void onError() {
				room.onError();
			}
		});
	}
	/**
	 * 环信线程
	 * @param runnable
	 */
	private static void HxThread(Runnable runnable){
		// Each call starts a new, unpooled thread, which keeps blocking SDK calls off the UI
		// thread.
		new Thread(runnable).start();
	}
	
	
	/**
	 * 获取应用
	 * @return
	 */
	public static String getType(String pakges) {
		// Unknown package names fall back to "1", the same value as the first package. A null
		// pakges throws.
		String type = "1";
		if (pakges.equals("com.brameria.oasismedical")) {
			type = "1";
		}else if (pakges.equals("com.brameria.hhylyh")) {
			type = "2";
		}else if (pakges.equals("com.brameria.hshhylyh")) {
			type = "3";
		}
		return type;
	}
	
	/**
     * 获取未读消息数
     * @return 单聊未读消息数
     */
    public static int getUnreadMsgCountTotal() {
        int unreadMsgCountTotal = 0;
        int chatroomUnreadMsgCount = 0;
        int groupUnreadMsgCount = 0;
        // The SDK total counts every conversation type. Chat room and group unread counts are
        // subtracted to leave single-chat unread.
        unreadMsgCountTotal = EMClient.getInstance().chatManager().getUnreadMsgsCount();
        for(EMConversation conversation:EMClient.getInstance().chatManager().getAllConversations().values()){
            if(conversation.getType() == EMConversation.EMConversationType.ChatRoom)
            chatroomUnreadMsgCount=chatroomUnreadMsgCount+conversation.getUnreadMsgCount();
            	// This if stands alone and is not an else branch. That is harmless because a
            	// conversation has only one type.
            	if(conversation.getType() == EMConversation.EMConversationType.GroupChat){
            		groupUnreadMsgCount = groupUnreadMsgCount+ conversation.getUnreadMsgCount();
            }
        }
        
        Log.i("TAG", "222222333331111--->" + unreadMsgCountTotal);
        Log.i("TAG", "222222333332222--->" + (chatroomUnreadMsgCount + groupUnreadMsgCount));
        // Example: a total of 10 with 3 chat room and 2 group unread gives 5.
        unreadMsgCountTotal = unreadMsgCountTotal - chatroomUnreadMsgCount - groupUnreadMsgCount;
        return unreadMsgCountTotal;
    }
	
	/**
	 * 加入聊天室回调
	 */
	public interface OnJoinChartRoom {
		/**
		 * 加入成功
		 * @param value
		 */
		void onSuccess(EMChatRoom value);
		/**
		 * 加入失败
		 * @param error
		 * @param errorMsg
		 */
		void onError(int error,String errorMsg);
	}
	/**
	 * 刷新
	 */
	public interface onGetChatRoom {
		void onSuccess(List<ChatRoomBean> chatBeens);
		void onError();
	}
	
	public interface OnHxFinish {
		/**
		 * 执行成功
		 */
		void onSuccess(IMType type);
		/**
		 * 执行失败
		 */
		void onError(IMType type);
	}

	

}
