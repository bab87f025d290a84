/*
 * Base chat screen that links Tencent IM session events and in-app push broadcasts to prompts
 * shown on screen. Creation adds the activity to the application's list of live activities,
 * registers the broadcast receiver and adds the IM SDK listener. Destruction undoes all three and
 * dismisses the video-call dialog. A kicked-offline event shows a blocking dialog whose button
 * wipes cookies and stored credentials and then opens login. An expired signature fetches a new
 * one and logs in again. A check broadcast requests the room list; a non-empty list rebroadcasts
 * the push action, which shows the top banner dialog and starts ringing.
 */
package com.brameria.hhylyh.tuwen.ui.tencentIM;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import com.brameria.hhylyh.util.DensityUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.login.activity.LoginActivity;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.service.RingService;
import com.brameria.hhylyh.splash.SDKInitUtil;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.tengxun.webrtc.VideoCallMainActivity;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tuwen.ui.tencentIM.view.MyRoundJiaoImageView;
import com.brameria.hhylyh.utils.DisplayUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIBaseChatActivity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 腾讯IM聊天页面基类
 */
public abstract class TUIBaseActivity extends TUIBaseChatActivity {

    public Bundle savedInstanceState;
    protected SharedPrefHelper sharedp;
    protected SoftApplication softApplication;
    private boolean isConflictDialogShow;
    /**
     * Kept between calls so that repeated kick events reuse one dialog; it is set back to null
     * when the user confirms logout.
     */
    private volatile Dialog conflictBuilder;
    /**
     * Sent to LoginActivity as the "type" extra; only the kicked-offline path sets it, to 1,
     * before the dialog is shown.
     */
    private int type;

    /**
     * 监听IM被踢下线及签名过期
     */
    V2TIMSDKListener v2TIMSDKListener = new V2TIMSDKListener() {
        // checkIMLoginFailure posts its work to the UI thread itself, so this callback can be
        // called from any thread.
        @Override
        public void onKickedOffline() {
            super.onKickedOffline();
            checkIMLoginFailure();
        }

        // No dialog is shown here; a fresh signature is requested over HTTP and the SDK login is
        // run again.
        @Override
        public void onUserSigExpired() {
            super.onUserSigExpired();
            getUserSigExpired();
        }

        @Override
        public void onConnectFailed(int code, String error) {
            super.onConnectFailed(code, error);
        }
    };
    /**
     * Becomes true once the kick dialog has been set up; nothing in this class sets it back to
     * false.
     */
    public boolean isConflict = false;

    /**
     * Acts only while the most recently added live activity is one of the two group chat screens,
     * so chat screens further back in the list ignore the broadcast. The push action shows the
     * video dialog when a user is logged in, and the check action queries the room list.
     */
    private BroadcastReceiver receivers = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e("BroadcastReceiver11", "============TUIBaseActivity收到推送=============class:" + SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass());
            if (SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == TUIGroupChatActivity1.class || SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == TUIGroupChatActivity2.class) {
                if (action.equals("com.brameria.hhylyh.receiver.PushMessageReceiver")) {
                    if (SoftApplication.softApplication.getUserInfo() != null) {
                        setDialog(false);
                    }
                } else if (action.equals("com.brameria.hhylyh.receiver.PushMessageReceiverCheck")) {
                    checkPushMessageReceiver();
                }
            }
        }
    };


    /**
     * The activity is added to the live list before anything else because the receiver and
     * checkPushMessageReceiver compare against the last entry of that list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SoftApplication.unDestroyActivityList.add(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheck");
        intentFilter.addAction("com.brameria.hhylyh.receiver.PushMessageReceiverCheckDelay");
        // Only broadcasts from this app are heard: NOT_EXPORTED from 33, below that the app's
        // own signature permission.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receivers, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receivers, intentFilter, "com.brameria.hhylyh.permission.JPUSH_MESSAGE", null);
        }
        // Each live instance adds its own listener object, and onDestroy removes that same object.
        initIMListener();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing this activity lets the previous live activity become the last entry again, and
        // that entry is what decides who handles broadcasts.
        SoftApplication.unDestroyActivityList.remove(this);

        if (receivers != null) {
            // unregisterReceiver throws if the receiver is not registered; such errors are only
            // printed, so the cleanup below still runs.
            try {
                unregisterReceiver(receivers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v2TIMSDKListener != null) {
            V2TIMManager.getInstance().removeIMSDKListener(v2TIMSDKListener);
        }
        // Dismissed so that the dialog window does not outlive its activity.
        if (videoDialog != null){
            videoDialog.dismiss();
        }
    }

    /**
     * 触发IM登录状态监听
     */
    public void initIMListener() {
        V2TIMManager.getInstance().addIMSDKListener(v2TIMSDKListener);
    }


    /**
     * 名称：getUserSigExpired
     * 描述：重新获取腾讯IM签名并登录
     */
    private void getUserSigExpired() {
        String gwPath = "doctors/getTencentUserSign";
        // The path is appended directly to gw_oasisapp, so that base URL has to end with a slash.
        String postUrl = SoftApplication.softApplication.getAppInfo().gw_oasisapp + gwPath;
        // The request body is {"staffType": <stafftype>}; a JSONException is rethrown unchecked,
        // which stops the refresh before any request is sent.
        JSONObject object = new JSONObject();
        try {
            object.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
        Request request = new Request.Builder()
                .header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                .url(postUrl)
                .post(body)
                .build();
        OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; no retry is made here.
                Log.i("zhuds", "------未服务预约单---服务异常----===" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread; handling moves to the UI thread
                // because it shows a toast and restarts login.
                final String responseBody = response.body().string();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.i("zhuds", "------换绑手机号---成功----===");
                            JSONObject jobj = new JSONObject(responseBody);
                            int code = jobj.optInt("code");
                            // Code 0 means success and "data" holds the new signature string,
                            // which is stored and then followed by a new SDK login. Any other code
                            // toasts the server's "message". Parse errors, including a missing
                            // "data" field, are caught and only printed.
                            if (0 == code) {
                                String data = jobj.getString("data");
                                sharedp.setTencentImUserSign(data);
                                SDKInitUtil.initLogin(getApplicationContext());
                            } else {
                                ToastUtil.showToast(TUIBaseActivity.this, jobj.optString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }
        });
    }

    /**
     * 踢下线后退出当前登录
     */
    private void checkIMLoginFailure() {
        // The dialog has to be built on the UI thread. type is set to 1 first, so the login screen
        // later receives type 1 in its extras.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                type = 1;
                showConflictDialog();
            }
        });
    }

    /**
     * 手动退出弹窗
     * 弹出异地登录dialog
     */
    private void showConflictDialog() {
        Log.i("zhuds", "===========环信======showConflictDialog===");
        isConflictDialogShow = true;
        try {
            // A dialog that is already showing is dismissed and then shown again below, so a
            // second kick event rebuilds the content and listener on the same Dialog instead of
            // stacking a second window.
            if (conflictBuilder != null && conflictBuilder.isShowing()){
                conflictBuilder.dismiss();
            }
            if (conflictBuilder == null) {
                conflictBuilder = new Dialog(this, R.style.Theme_dialog);
            }
            // Because it is not cancelable, back cannot close it, and the only way out is the OK
            // button, which logs out.
            conflictBuilder.setCancelable(false);
            conflictBuilder.setContentView(R.layout.dialog_exit);
            Window window = conflictBuilder.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is five sixths of the screen; for example, a 1080 px wide screen gives
            // 1080 * 5 / 6 = 900 px.
            layoutParams.width = DisplayUtil.getScreenWidth(this) * 5 / 6;
            window.setAttributes(layoutParams);
            Button btn_ok = conflictBuilder.findViewById(R.id.btn_ok);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears web cookies, marks the app as logged out, blanks the stored user info
                    // and tokens, calls quit on the application, then opens login in a new task
                    // with the type extra. conflictBuilder is set to null so that a later kick
                    // creates a new dialog.
                    CookieSyncManager.createInstance(TUIBaseActivity.this);
                    CookieManager.getInstance().setAcceptCookie(true);
                    CookieManager.getInstance().removeSessionCookie();
                    CookieManager.getInstance().removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                    SoftApplication.softApplication.setLoginStatus(false);
                    SoftApplication.softApplication.setUserInfo(null);
                    SharedPrefHelper.getInstance().setUserInfo("");
                    SharedPrefHelper.getInstance().setUserToken("");
                    SharedPrefHelper.getInstance().setTookenName("");
                    SharedPrefHelper.getInstance().setCommonCity("");//覆盖地址
                    SharedPrefHelper.getInstance().setTookenValue("");
                    SharedPrefHelper.getInstance().setIsFirstAttenstation(false);
                    SharedPrefHelper.getInstance().setAccountId("");
                    conflictBuilder = null;
                    SoftApplication.softApplication.quit();
                    Intent intent = new Intent(TUIBaseActivity.this, LoginActivity
                            .class);
                    intent.putExtra("type", type);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            isConflict = true;
            if (!conflictBuilder.isShowing())
                conflictBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 名称：checkPushMessageReceiver
     * 描述：检查订单
     */
    private void checkPushMessageReceiver() {
        // The room list is queried only when this instance's exact class is the most recently
        // added live activity, so when several screens are open only the top one sends the
        // request.
        if (SoftApplication.unDestroyActivityList != null && SoftApplication.unDestroyActivityList.size() > 0) {
            if (SoftApplication.unDestroyActivityList.get(SoftApplication.unDestroyActivityList.size() - 1).getClass() == getClass()) {
                checkJPushOrderList();
            }
        }
    }


    /**
     * Created on first use and reused for the life of the activity. It is shown by the push
     * broadcast and hidden by its ignore or answer button, by an empty room list, or in onDestroy.
     */
    Dialog videoDialog = null;

    private void setDialog(Boolean isShowVideoDialog) {

        // Views, listeners and window layout are set up only once; later calls just show the
        // existing dialog and restart ringing.
        if (videoDialog == null) {
            videoDialog = new Dialog(this, R.style.Theme_dialog1);
            videoDialog.setContentView(R.layout.push_video_top_dialog);
            View poll = videoDialog.findViewById(R.id.message_ignore);
            View send = videoDialog.findViewById(R.id.message_answer);
            MyRoundJiaoImageView message_image = videoDialog.findViewById(R.id.message_image);
            message_image.setAllRadius(40);
            message_image.setImageResource(R.drawable.ic_launcher);

            // Ignore sends the "stop" action to RingService, then hides the banner.
            poll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TUIBaseActivity.this, RingService.class);
                    intent.putExtra("action", "stop");
                    startService(intent);
                    videoDialog.dismiss();
                }
            });

            // Answer finishes every open VideoCallMainActivity and WebActivityForHome in the live
            // list before starting a new VideoCallMainActivity, so earlier call or home web
            // screens do not remain behind it.
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoDialog.dismiss();
                    for (Activity activity : SoftApplication.unDestroyActivityList) {
                        if (activity != null && activity instanceof VideoCallMainActivity) {
                            activity.finish();
                            Log.i("zhuds", "=====结束掉======");
                        }
                        if (activity != null && activity instanceof WebActivityForHome) {
                            activity.finish();
                            Log.i("zhuds", "=====结束掉=2=====");
                        }
                    }
                    Intent intent = new Intent(TUIBaseActivity.this, VideoCallMainActivity.class);
                    startActivity(intent);
                }
            });

            Window window = videoDialog.getWindow();
            // Anchored to the top and as wide as the screen, so the dialog appears as a banner
            // over the chat.
            window.setGravity(Gravity.TOP);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DensityUtil.getWidth(this);
            window.setAttributes(layoutParams);
            window.setWindowAnimations(R.style.popwin_anim_style);
        }

        // show is skipped when the dialog is already visible, but the "play" action below is sent
        // on every call. For example, a second push that arrives while the banner is up sends
        // "play" again.
        if (!videoDialog.isShowing()) {
            videoDialog.setCancelable(false);//返回键不关闭
            videoDialog.setCanceledOnTouchOutside(false);//点击遮罩层不消失
            videoDialog.show();
        }
        //开始响铃
        Intent intent = new Intent(this, RingService.class);
        intent.putExtra("action", "play");
        startService(intent);

    }


    /**
     * 服务接单提醒
     */
    public void checkJPushOrderList() {
        // An empty stored token closes this screen instead of sending the query. Otherwise the
        // staff type, staff id and optional part-time flag are posted to the video room list
        // endpoint, and any exception while building the request is swallowed.
        try {
            String token = SharedPrefHelper.getInstance().getTookenValue();
            if (token.equals("") || token.isEmpty()) {
                finish();
                return;
            }
            ZhugeHelper.refreshRoomListStart();
            String isparttime = SoftApplication.softApplication.getUserInfo().isparttime;//是否是兼职
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("isOrderPool", "0");
            jsonObject.put("roomType", "1");
            jsonObject.put("roomCreatorType", "user");
            jsonObject.put("enterType", SoftApplication.softApplication.getUserInfo().stafftype);
            jsonObject.put("enterId", SoftApplication.softApplication.getUserInfo().staffid);
            // The part-time flag is sent only when StringUtil judges it non-null, so the server
            // may receive the body without that key.
            if (StringUtil.isNotNull(isparttime)) {
                jsonObject.put("isparttime", isparttime);
            }
            Log.i("zhuds", "========房间列表参数========" + jsonObject.toString());
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            Request request = new Request.Builder()
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/tencent/account/video/room/list")
                    .addHeader("DN-ACCESS-TOKEN", token)
                    .addHeader("appversion", SoftApplication.softApplication.getAppVersionName())
                    .post(body)
                    .build();
            Log.i("zhuds", "getRoomList->url: " + request.url().toString());
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onResponse(Call call, final Response response) throws IOException {
                    // A response that is not successful is closed with no other action. A
                    // successful body is parsed, and only code 0 is acted on.
                    if (response.isSuccessful()) {
                        try {
                            String responseDatas = response.body().string();
                            JSONTokener jsonParser = new JSONTokener(responseDatas);
                            JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                            int code = jsonObject.getInt("code");
                            if (0 == code) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // A non-empty room list rebroadcasts the push action, which the
                                // receiver turns into the banner and ringing. An empty list stops
                                // ringing and hides the banner if it is showing.
                                if (jsonArray != null && jsonArray.length() > 0) {

                                    Intent intent = new Intent();
                                    intent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiver");
                                    sendBroadcast(intent);
                                } else {
                                    //结束铃声
                                    Intent intent = new Intent(TUIBaseActivity.this, RingService.class);
                                    intent.putExtra("action", "stop");
                                    startService(intent);
                                    if (videoDialog != null && videoDialog.isShowing()) {
                                        videoDialog.dismiss();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        response.close();
                    }
                }

                // Network failures are ignored, so ringing and the banner keep whatever state they
                // had.
                @Override
                public void onFailure(Call call, IOException e) {
                }
            });
        } catch (Exception e) {

        }
    }
}
