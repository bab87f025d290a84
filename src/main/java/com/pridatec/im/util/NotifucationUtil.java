/*
 * Posts status-bar notifications for incoming chat messages and for friend additions, and can
 * clear them. showChartNotifi picks a target screen from the message's chat type. It packs the
 * current login from BaseApplication's chat data into an IntoChatVo extra, wraps that in a
 * PendingIntent and posts under one fixed id. When the lock screen is showing, it adds vibration
 * and wakes the display through wakeUpAndUnlock. showFirendNotifi posts under its own id,
 * chanelAllNotifi removes both, and the last built intent stays in a field between calls.
 */
package com.pridatec.im.util;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.pridatec.im.activity.ChatGroupActivityWithVoice;
import com.pridatec.im.activity.GroupChatActivityWithVoice;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.vo.IntoChatVo;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.oasismedical.comment_lib.R;

public class NotifucationUtil {
    private Context context;
    public EMGroup group;

    /**
     * Shared instance handed out by getInstence; it holds the Context it was first built with.
     */
    private static NotifucationUtil notifucationUtil;
    /**
     * Kept between calls, so a call in which no chat-type branch assigns it posts the intent built
     * by the previous call.
     */
    private Intent myIntent;

    public NotifucationUtil(Context context) {
        super();
        this.context = context;
    }

    /**
     * Creates the instance lazily on the first call; the Context passed then is kept, and the
     * argument of every later call is ignored.
     */
    public static NotifucationUtil getInstence(Context context) {
        if (notifucationUtil == null) {
            notifucationUtil = new NotifucationUtil(context);
        }
        return notifucationUtil;
    }

    /**
     * 跳转到聊天室
     */
    public void showChartNotifi(EMMessage msg) {
        Log.i("ImNotify", "======收到推送通知======");
        // 登出后没有聊天信息，不提醒
        if (BaseApplication.getChatVo() == null) {
            return;
        }
        // Defaults to an empty string when the attribute is absent; only the private-chat branch
        // uses it, as the peer's display name.
        String ename = msg.getStringAttribute("ename", "");
        String messageStr = "";
        switch (msg.getType()) {
            case TXT:
                //文本消息
                EMTextMessageBody txtBody = (EMTextMessageBody) msg.getBody();
                messageStr = txtBody.getMessage();
                break;
        }
        // Drops the first two characters of the sender id, for example "ab1024" becomes "1024";
        // the sender id must be at least two characters long.
        String username = msg.getFrom().substring(2, msg.getFrom().length());
        String avatarUrl = "";
        // The one-argument getter throws HyphenateException when "avatar" is missing, in which
        // case avatarUrl stays empty.
        try {
            avatarUrl = msg.getStringAttribute("avatar");
        } catch (HyphenateException e1) {
            e1.printStackTrace();
        }

        try {
            Integer.parseInt(username);
        } catch (Exception e) {
        }

        if (msg.getChatType() == EMMessage.ChatType.GroupChat) {
            myIntent = new Intent(BaseApplication.appContext, ChatGroupActivityWithVoice.class);
            group = EMClient.getInstance().groupManager().getGroup(msg.getTo());
            // Falls back to the raw group id from msg.getTo() when the group is not known to the
            // local group manager.
            String groupName = group != null ? group.getGroupName() : msg.getTo();
            Log.e("ImChat", "聊天室ID111-=-----" + msg.getTo());
            // The six-argument group constructor leaves cid and the peer fields unset.
            myIntent.putExtra("IntoChatVo", new IntoChatVo(BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), groupName, avatarUrl, BaseApplication.getChatVo().getEname(), msg.getTo()));
        } else if (msg.getChatType() == EMMessage.ChatType.ChatRoom) {
            myIntent = new Intent(BaseApplication.appContext, GroupChatActivityWithVoice.class);

            EMChatRoom room = EMClient.getInstance().chatroomManager().getChatRoom(msg.getTo());

            String name = room.getName();
            Log.e("ImRoom", "聊天室ID111-=-----" + room.getId());
            Log.e("ImRoom", "聊天室名称-=-----" + room.getName());
            // The eight-argument chat-room constructor stores the room id in groupid, and the
            // trailing 1 only selects that overload. The avatar passed is the current user's own
            // avatar, not one from the message.
            myIntent.putExtra("IntoChatVo", new IntoChatVo(BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), room.getName(), BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(),  room.getId(),BaseApplication.getChatVo().getCid(),1));
        } else if (msg.getChatType() == EMMessage.ChatType.Chat) {
            try {
                // The private-chat screen is looked up by name at runtime. If it cannot be loaded,
                // the exception is printed and myIntent keeps whatever it held before.
                Class<?> forName = Class.forName("com.brameria.hhylyh.im.activity.PrivateDoctorChatActivityWithVoice");

                myIntent = new Intent(BaseApplication.appContext, forName);
                Log.e("ImChat", "单聊ID-=-----" + BaseApplication.getChatVo().getCid());
                // The peer id is the full sender id (msg.getFrom()), not the shortened username,
                // and the peer type is passed as an empty string.
                myIntent.putExtra("IntoChatVo", new IntoChatVo(BaseApplication.getChatVo().getCurrentUsername(), BaseApplication.getChatVo().getCurrentPassword(), msg.getFrom(), BaseApplication.getChatVo().getAvatar(), BaseApplication.getChatVo().getEname(), ename, BaseApplication.getChatVo().getCid(), avatarUrl, ""));
                //在新任务中打开，并清除其上的activity
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        // Request code 0 with FLAG_UPDATE_CURRENT means every chat notification shares one
        // PendingIntent, whose extras are replaced by the newest message's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Title and text are fixed strings, so the message content never appears. With ongoing
        // set, the user cannot swipe the notification away, and auto-cancel removes it once
        // tapped.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher))
                .setContentTitle("示例健康").setPriority(0)
                .setOngoing(true).setContentText("您有一条新的消息")
                .setTicker("您有一条新的消息");

        // 设置点击跳转
        mBuilder.setContentIntent(pendingIntent);
        // 点击后通知自动消失
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        KeyguardManager mKeyguardManager = (KeyguardManager) context
                .getSystemService(Context.KEYGUARD_SERVICE);
        // True while the lock screen is showing; only then are vibration and screen wake-up added.
        if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
            //如果按了电源键锁屏，则震动
            long[] pattern = new long[]{0, 300, 300, 300};
            mBuilder.setVibrate(pattern);
            wakeUpAndUnlock();
        }

        // The fixed id 10086 means each new chat notification replaces the previous one instead of
        // stacking.
        mNotificationManager.notify(10086,
                mBuilder.build());
    }

    /**
     * 清除通知栏通知
     */
    public void chanelAllNotifi() {
        // cancelAll removes every notification this app has posted, including both the chat id
        // 10086 and the friend id 1001.
        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        //清除所有旧通知
        mNotificationManager.cancelAll();
    }

    /**
     * 定义通知
     */
    public void showFirendNotifi(EMMessage msg) {
        String newsTitle = "";
        try {
            // If the "ename" attribute is missing, the exception is printed and the title stays
            // empty.
            newsTitle = msg.getStringAttribute("ename") + "已添加您为好友";
        } catch (HyphenateException e1) {
            e1.printStackTrace();
        }

        // 创建一个通知的管理对象
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // 定义一个用于显示通知的对象
        Notification notification = new Notification(R.drawable.ic_launcher,
                newsTitle, System.currentTimeMillis());
        // 设置点击通知栏的通知后，通知自动清除
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // 默认声音
        notification.defaults = Notification.DEFAULT_SOUND;
        // 默认指示灯
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        // 自定义震动方式
        long[] vibrates = {0, 300, 300, 300};
        // Same timing pattern as the chat notification: no delay, 300 ms on, 300 off, 300 on.
        notification.vibrate = vibrates;
        // 发出通知
        notificationManager.notify(1001, notification);
    }

    /*
     * 点亮屏幕
     */
    public void wakeUpAndUnlock() {
        // Does nothing while the screen is already on.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        boolean screenOn = pm.isScreenOn();
        if (!screenOn) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at the moment the lock is acquired.
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
            // The 10000 ms timeout caps how long the lock could be held.
            wl.acquire(10000); //点亮屏幕
            wl.release(); //任务结束后释放
        }
    }
}
