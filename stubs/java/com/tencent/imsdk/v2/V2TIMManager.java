// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMManager: the IM entry point, without Tencent's server.
// initSDK, login and logout succeed at once; the listeners added here are kept and called when something happens
// in this process (setSelfInfo, messages sent through the message manager). Callbacks and listeners run on the
// main thread, at once when called there.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    /** The login states as the project's callers read them: SheQuFragment takes 2 as logged in, HomePageFragment 3 as logged out. */
    private static final int STATUS_LOGGED_IN = 2;
    private static final int STATUS_LOGGED_OUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMGroupManager GROUP_MANAGER = new V2TIMGroupManager();

    private final List<V2TIMSDKListener> sdkListeners = new CopyOnWriteArrayList<>();
    final List<V2TIMSimpleMsgListener> simpleMsgListeners = new CopyOnWriteArrayList<>();
    private String loginUser;
    String selfNickName;
    String selfFaceUrl;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMGroupManager getGroupManager() {
        return GROUP_MANAGER;
    }

    /** Runs r on the main thread: at once when already there, else posted to the main looper. */
    static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    /** There is nothing to connect to: the listener hears onConnecting and onConnectSuccess at once. */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        if (listener != null) {
            addIMSDKListener(listener);
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (V2TIMSDKListener l : sdkListeners) {
                    l.onConnecting();
                    l.onConnectSuccess();
                }
            }
        });
        return true;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !sdkListeners.contains(listener)) {
            sdkListeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        sdkListeners.remove(listener);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleMsgListeners.contains(listener)) {
            simpleMsgListeners.add(listener);
        }
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleMsgListeners.remove(listener);
    }

    /** Any user id and signature are accepted; there is no server to check them. */
    public void login(final String userID, String userSig, final V2TIMCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (userID == null || userID.isEmpty()) {
                    if (callback != null) {
                        callback.onError(6017, "userID is empty");
                    }
                    return;
                }
                loginUser = userID;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public void logout(final V2TIMCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                loginUser = null;
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public String getLoginUser() {
        return loginUser;
    }

    public int getLoginStatus() {
        return loginUser != null ? STATUS_LOGGED_IN : STATUS_LOGGED_OUT;
    }

    public void setSelfInfo(final V2TIMUserFullInfo info, final V2TIMCallback callback) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (info.getNickName() != null) {
                    selfNickName = info.getNickName();
                }
                if (info.faceUrl != null) {
                    selfFaceUrl = info.faceUrl;
                }
                info.userID = loginUser;
                for (V2TIMSDKListener l : sdkListeners) {
                    l.onSelfInfoUpdated(info);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMSendCallback<V2TIMMessage> callback) {
        V2TIMMessage message = MESSAGE_MANAGER.createTextMessage(text);
        return MESSAGE_MANAGER.sendMessage(message, userID, null, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null, callback);
    }
}
