/*
 * Combines a one-to-one chat screen with a call overlay for voice and video calls, in one
 * activity. initChatView loads a mode string from shared preferences. Mode "2" fetches the
 * patient's service status and sets the title and blacklist state from it. Mode "3" can build the
 * call overlay in createFloatView. Text, voice and image messages get the same profile attributes
 * and go out through the chat manager, and msgListener refreshes the list. Call commands run on
 * handler, which is bound to a HandlerThread started in an instance initializer. Call-state
 * callbacks are forwarded to handlerForVoice, created on the constructing thread, for UI changes.
 * onDestroy unregisters receivers and listeners and posts MSG_CALL_RELEASE_HANDLER, which ends any
 * call and quits the call thread.
 */
package com.brameria.hhylyh.im.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pridatec.im.activity.BaseChatActivity;
import com.pridatec.im.base.BaseApplication;
import com.pridatec.im.util.IMUtil;
import com.pridatec.im.vo.ChatActivityType;
import com.pridatec.im.vo.IntoChatVo;
import com.pridatec.im.widget.EaseChatExtendMenu;
import com.pridatec.im.widget.EaseChatInputMenu;
import com.pridatec.im.widget.EaseChatMessageList;
import com.pridatec.im.widget.EaseVoiceRecorderView;
import com.pridatec.im.widget.chatrow.EaseCustomChatRowProvider;
import com.pridatec.im.widget.emojicon.EaseEmojicon;
import com.brameria.hhylyh.utils.CommonUtil;
import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.util.VerifyCheck;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMCallStateChangeListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVideoCallHelper;
import com.hyphenate.exceptions.EMServiceNotReadyException;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.media.EMCallSurfaceView;
import com.hyphenate.util.EMLog;
import com.hyphenate.util.PathUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.contant.Constants;
import com.brameria.hhylyh.framework.network.HttpRequestAsyncTask.OnCompleteListener;
import com.brameria.hhylyh.framework.network.Request;
import com.brameria.hhylyh.framework.network.RequestMaker;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.im.DemoHelper;
import com.brameria.hhylyh.im.bean.PrivateDoctorUserServiceDataBean;
import com.brameria.hhylyh.im.response.PrivateDoctorGetUserInfoResponse;
import com.brameria.hhylyh.im.response.PrivateDoctorUserServiceDataResponse;
import com.brameria.hhylyh.im.response.UpdateVideoRecordResponse;
import com.brameria.hhylyh.im.util.ScreenUtil;
import com.brameria.hhylyh.im.weight.ViewRootView;
import com.brameria.hhylyh.maina_clinic.activity.WebActivityForHome;
import com.brameria.hhylyh.util.NetUtil;
import com.superrtc.sdk.VideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the back area, the right-hand title link and the local video surface in the
 * switch of onClick, so new clickable views passed "this" must get a case there.
 */
public class PrivateDoctorChatActivityWithVoice extends BaseChatActivity implements View.OnClickListener {
    @Override
    public IntoChatVo setChatVo() {
        // The launching intent must carry extras with a serializable "IntoChatVo" entry.
        // getExtras() returns null when the intent has no extras, and this line then throws.
        chatvo = (IntoChatVo) getIntent().getExtras().getSerializable("IntoChatVo");
        return chatvo;
    }

    private EaseChatMessageList chatList;
    private ListView listView;
    private EaseVoiceRecorderView voice_recorder;
    /**
     * Upper bound on how many messages onConversationInit pulls from the local database in one
     * load.
     */
    private final int pagesize = 20;
    private MyItemClickListener extendMenuItemClickListener;
    private SwipeRefreshLayout swipeRefreshLayout;
    protected EaseChatListener chatListener;
    private EMMessage contextMenuMessage;
    /**
     * Mode string compared against "1", "2" and "3" throughout. It stays null until initChatView
     * reads it, so every equals check must run after that call.
     */
    private String privateDoctorVoice;
    private PrivateDoctorUserServiceDataBean mPrivateDoctorUserServiceDataBean;
    private String guangbo;
    private String doctorname;
    private String mobile;
    private String doctorhead;
    private EaseChatInputMenu input_menu;
    private TextView tv_right;
    private LinearLayout ll_left;
    private LinearLayout service_pass_data_linearLayout;
    /**
     * Repeating task created on a short-lived background thread when the service has expired.
     * onDestroy cancels it, so the blacklist calls stop with the activity.
     */
    private Timer timer = null;
    private IntoChatVo chatvo;
    @Override
    public ChatActivityType setChartType() {
        return ChatActivityType.ObjChart;
    }
    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     * SWITCHVIDEOVOICE also has the value 18, but it goes to a different Handler, so the two never
     * meet.
     */
    public static final int REQUEST_CODE_LOCAL = 19;
    public static final int REQUEST_CODE_CAMERA = 18;
    /**
     * Ids passed back to MyItemClickListener.onClick when an extend-menu item is tapped. They are
     * matched there in a switch.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int TIEM_HUIBO = 3;
    /**
     * Parallel arrays: the same index gives an item's label, icon and id. registerExtendMenuItem
     * walks them by itemStrings.length, so itemdrawables and itemIds must be at least that long.
     */
    protected int[] itemStrings = {
            R.string.attach_take_pic,
            R.string.attach_picture,
            R.string.attach_huibo
    };
    protected int[] itemdrawables = {
            R.drawable.ease_chat_takepic_selector,
            R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_huibo_selector
    };
    protected int[] itemIds = {
            ITEM_TAKE_PICTURE,
            ITEM_PICTURE,
            TIEM_HUIBO
    };
    private File cameraFile;
    /**
     * True only between the SDK's ACCEPTED callback and a hang-up or DISCONNECTED. While true,
     * voice recording and camera capture are refused with a toast.
     */
    private boolean isCalling;
    private SoftApplication softApplication;
    private ChartReciver chartReciver;
    private String name1;
    private String name;
    private String head;

    /**
     * Launches the system camera and has it write straight into a new file in the SDK image
     * directory. The name joins the current username, the millisecond clock and ".jpg", for
     * example "user" + 1234 becomes "user1234.jpg". The result comes back through onActivityResult
     * with REQUEST_CODE_CAMERA, which sends the picture only if this file then exists.
     */
    public void selectPicFromCamera() {
        if (!CommonUtil.isExitsSdcard()) {
            String st = getResources().getString(R.string.sd_card_does_not_exist);
            Toast.makeText(getApplicationContext(), st, Toast.LENGTH_SHORT).show();
            return;
        }
        cameraFile = new File(PathUtil.getInstance().getImagePath(),
                chatvo.getCurrentUsername() + System.currentTimeMillis() + ".jpg");
        // Creates the image directory before the camera app tries to write into it. The return
        // value is ignored because an existing directory also returns false.
        cameraFile.getParentFile().mkdirs();
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
    }

    @Override
    public void initView() {
        // The cast requires the manifest's application class to be SoftApplication. Otherwise this
        // throws ClassCastException before anything else is set up.
        softApplication = (SoftApplication) getApplicationContext();
        mobile = getIntent().getExtras().getString("mobile");
        // Registered before any early return below, so onDestroy can always unregister it. Each
        // broadcast is forwarded to onMessageGetListener, which is empty in this class.
        chartReciver = new ChartReciver();
        IntentFilter ift = new IntentFilter();
        ift.addAction("chatF_broadcast_action");
        registerReceiver(chartReciver, ift);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_private_doctor);
        // Must run before the privateDoctorVoice checks below, because it is what loads that field
        // from shared preferences.
        initChatView();
        if (privateDoctorVoice.equals("2")) {
            getPrivateDoctorGetUserInfo();
        }
        // Notification id comes from the other party's username when it parses as an int, for
        // example "12345" gives 12345. A name such as "12345_1007" throws, the exception is
        // swallowed, and id 1 is cancelled instead.
        int notificationId = 1;
        NotificationManager notificationManager = (NotificationManager) BaseApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        String s = chatvo.getObjUserName();
        try {
            notificationId = Integer.parseInt(s);
        } catch (Exception e) {
        }
        notificationManager.cancel(notificationId);
        // Call setup only happens in mode "3". The early return when the SDK has no stored login
        // also skips registerHeadsetPlugReceiver and the wake lock, which is why onDestroy checks
        // headsetPlugReceiver for null.
        if (privateDoctorVoice.equals("3")) {
            if(!EMClient.getInstance().isLoggedInBefore()) {
                return;
            }
            from = getIntent().getStringExtra("from");
            type = getIntent().getStringExtra("type");
            String mobile = getIntent().getStringExtra("mobile");
            // Defaults to true when the extra is absent. That selects the answer and ringtone path
            // in createFloatView rather than dialling out.
            isInComingCall = getIntent().getBooleanExtra("isComingCall", true);
            name = getIntent().getStringExtra("name");
            head = getIntent().getStringExtra("head");
            String mettingid = getIntent().getStringExtra("meetingid");
            Log.e("zhuds", "======type=====" + type + "====name====" + name + "====mettingid=====" + mettingid);
            // The overlay is built only when "guangbo" is exactly "1". The null check comes first
            // so a missing extra does not throw on equals.
            if (getIntent().getStringExtra("guangbo") != null) {
                if (getIntent().getStringExtra("guangbo").equals("1")) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    createFloatView();
                }
            }
        }
        // Placed after createFloatView so that audioManager is already set when the sticky
        // ACTION_HEADSET_PLUG broadcast is delivered on registration. The headset handlers return
        // early while audioManager is null.
        registerHeadsetPlugReceiver();
        // The wake lock is released right after it is acquired. ACQUIRE_CAUSES_WAKEUP turns the
        // screen on at that moment, and nothing keeps it on afterwards.
        PowerManager pm= (PowerManager) getSystemService(POWER_SERVICE);
        PowerManager.WakeLock mWakelock=pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        mWakelock.acquire();
        mWakelock.release();
    }

    /**
     * Sends the request through the application only when a network device is available. Otherwise
     * it shows a toast and never invokes onCompleteListener, so callers' completion code does not
     * run in that case.
     */
    public void getNetWorkDate(Request request, OnCompleteListener onCompleteListener) {
        if (NetUtil.isNetDeviceAvailable(softApplication)) {
            softApplication.requestNetWork(request, onCompleteListener);
        } else {
            ToastUtil.showToast(softApplication, R.string.network_is_not_available);
        }
    }

    /**
     * First step of a two-request chain, started only in mode "2". It loads the patient's details
     * by username, then passes the doctor's staffid and the returned accountId to
     * getPrivateDoctorUserServiceData. An empty username makes no request at all.
     */
    private void getPrivateDoctorGetUserInfo() {
        if (!TextUtils.isEmpty(chatvo.getObjUserName())) {
            DialogUtil.showLoadingDialog(this);
            // Removes every "_1007" from the chat username to form the id sent to the server, for
            // example "abc_1007" becomes "abc".
            String hyuserid = chatvo.getObjUserName().replace("_1007", "");
            getNetWorkDate(RequestMaker.getInstance().getDoctorGetPatientDetails(hyuserid), new OnCompleteListener<PrivateDoctorGetUserInfoResponse>() {
                @Override
                public void onComplete(PrivateDoctorGetUserInfoResponse t, String resultString) {
                    // A null response means the request failed or could not be parsed. Only the
                    // dialog is dismissed then, and the chain stops.
                    if (t != null) {
                        DialogUtil.dismissDialog();
                        if (t.privateDoctorGetUserInfoBean != null) {
                            if (t.privateDoctorGetUserInfoBean.getAccountId() != null) {
                                getPrivateDoctorUserServiceData(softApplication.getUserInfo().staffid, t.privateDoctorGetUserInfoBean.getAccountId());
                            }
                        }
                    } else {
                        DialogUtil.dismissDialog();
                    }
                }
            });
        }
    }

    /**
     * Loads the service record between this doctor and the patient and applies it in three
     * outcomes. An active service gives the in-service title and removal from the blacklist. An
     * expired service gives the expired title, the expiry banner, a notice message and repeated
     * blacklisting. A null response sets the title only. An empty doctorid skips the request
     * entirely.
     */
    private void getPrivateDoctorUserServiceData(String doctorid, String accountid) {
        if (!TextUtils.isEmpty(doctorid)) {
            DialogUtil.showLoadingDialog(this);
            getNetWorkDate(RequestMaker.getInstance().getDoctorGetPatientServiceData(doctorid, accountid), new OnCompleteListener<PrivateDoctorUserServiceDataResponse>() {
                @Override
                public void onComplete(PrivateDoctorUserServiceDataResponse t, String resultString) {
                    if (t != null) {
                        DialogUtil.dismissDialog();
                        if (t.privateDoctorUserServiceDataBean != null) {
                            // Kept so the right-hand "service record" link in onClick can build
                            // its URL with this record's id. Until it arrives, that link does
                            // nothing.
                            mPrivateDoctorUserServiceDataBean = t.privateDoctorUserServiceDataBean;
                            if (t.privateDoctorUserServiceDataBean.isIsServing()) {
                                // When the patient's display name is a mobile number, characters 3
                                // to 6 are replaced with four asterisks. For example "12345678901"
                                // becomes "123****8901", followed by the in-service suffix.
                                // substring(7, ...) needs at least 7 characters, which the phone
                                // check is relied on to guarantee.
                                if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                                    setTitle(chatvo.getObjUserEname().substring(0, 3) + "****" + chatvo.getObjUserEname().substring(7, chatvo.getObjUserEname().length()) + "-服务中");
                                } else {
                                    setTitle(chatvo.getObjUserEname() + "-服务中");
                                }
                                // Hides the expiry banner and undoes any earlier blacklisting from
                                // an expired state. Failures from the SDK are only printed.
                                service_pass_data_linearLayout.setVisibility(View.GONE);
                                try {
                                    EMClient.getInstance().contactManager().removeUserFromBlackList(chatvo.getObjUserName());
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                                    setTitle(chatvo.getObjUserEname().substring(0, 3) + "****" + chatvo.getObjUserEname().substring(7, chatvo.getObjUserEname().length()) + "-已过期");
                                } else {
                                    setTitle(chatvo.getObjUserEname() + "-已过期");
                                }
                                service_pass_data_linearLayout.setVisibility(View.VISIBLE);
                                // Sends the expiry notice to the patient with messagetype "10",
                                // marking it as a system-style text for the receiving side.
                                if (privateDoctorVoice.equals("2")) {
                                    sendDoctorExtendText("您的家庭医生服务已到期，如有需要，可再次购买，祝您生活愉快", "10");
                                }
                                // Service expired: keep putting the patient on the blacklist every 5 seconds
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each time this branch runs, a new Timer replaces the
                                        // field. It fires at once and then every 5000 ms on the
                                        // Timer's own thread until onDestroy cancels it.
                                        timer = new Timer();
                                        timer.schedule(new TimerTask() {
                                            @Override
                                            public void run() {
                                                try {
                                                    EMClient.getInstance().contactManager().addUserToBlackList(chatvo.getObjUserName(), false);
                                                } catch (HyphenateException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }, 0, 5000);
                                    }
                                }).start();
                            }
                        }
                    } else {
                        // On a failed request a phone-style name still gets the in-service suffix.
                        // Any other name is shown without a suffix.
                        if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                            setTitle(chatvo.getObjUserEname().substring(0, 3) + "****" + chatvo.getObjUserEname().substring(7, chatvo.getObjUserEname().length()) + "-服务中");
                        } else {
                            setTitle(chatvo.getObjUserEname());
                        }
                        DialogUtil.dismissDialog();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Tear-down order: receivers first, then the audio route is reset to normal with Bluetooth
        // SCO and mute off, then the timer and sounds are stopped and listeners removed. Last, the
        // call thread is told to release before the base class finishes destruction.
        if (headsetPlugReceiver != null) {
            unregisterReceiver(headsetPlugReceiver);
        }
        if(audioManager!=null){
            Log.i("zhuds","====bluetoothA2dpOn=-=="+bluetoothA2dpOn);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setBluetoothScoOn(false);
            audioManager.stopBluetoothSco();
            audioManager.setMicrophoneMute(false);
        }
        Log.i("zhuds","====蓝牙销毁");
        // Unregistered without a null check because initView registers it before any return path.
        unregisterReceiver(chartReciver);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (soundPool != null) {
            soundPool.release();
        }
        // Pairs with addMessageListener in onResume. onDestroy is the only place this listener is
        // removed.
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        if (callStateListener != null) {
            removeCallStateListener();
        }
        // Handled on the call thread, not here. That case ends any call, drops pending call
        // messages and quits callHandlerThread, so nothing can be posted to handler afterwards.
        handler.sendEmptyMessage(MSG_CALL_RELEASE_HANDLER);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // While the call overlay is attached, backing out asks first. Confirming ends the
            // call, removes the overlay and finishes. Without an overlay the activity simply
            // finishes.
            case R.id.ll_left_back:
                if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                    new android.app.AlertDialog.Builder(PrivateDoctorChatActivityWithVoice.this)
                            .setMessage("点击返回即将退出视频，您是否确定退出视频")
                            .setNegativeButton("否", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // Disabled first so a second tap cannot queue another end-call.
                            // MSG_CALL_END is processed asynchronously on the call thread.
                            iv_handup.setEnabled(false);
                            chronometer.stop();
                            endCallTriggerByMe = true;
                            callStateTextView.setText(getResources().getString(R.string.hanging_up));
                            handler.sendEmptyMessage(MSG_CALL_END);
                            if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                                mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                mWindowManager.removeView(mFloatLayout);
                            }
                            finish();
                        }
                    }).create().show();

                } else {
                    finish();
                }
                break;
            case R.id.tv_fuwu_jilu:
                // Modes "1" and "3" open the live-question page under shopMallAddress. Other modes
                // open this patient's service record, but only once
                // getPrivateDoctorUserServiceData has stored a record.
                if (privateDoctorVoice.equals("1") || privateDoctorVoice.equals("3")) {
                    String show_url = SoftApplication.appInfo.doctororder_address;
                    Intent intent = new Intent(this, WebActivityForHome.class);
                    intent.putExtra("webInfo", SoftApplication.appInfo.shopMallAddress + "appuser/html/live/live_question.html");
                    startActivity(intent);
                } else {
                    if (mPrivateDoctorUserServiceDataBean != null) {
                        String show_url = SoftApplication.appInfo.doctororder_address;
                        Intent intent = new Intent(this, WebActivityForHome.class);
                        intent.putExtra("webInfo", SoftApplication.appInfo.doctororder_address + "personaldoctor/html/serviceRecord.html?serviceid=" + mPrivateDoctorUserServiceDataBean.getId());
                        startActivity(intent);
                    }
                }
                break;
            // Swaps which surface shows the local and which the remote video. changeCallView
            // ignores taps until a call has been accepted.
            case R.id.local_surface: {
                changeCallView();
            }
            default:
                break;
        }
    }

    /**
     * Builds emoji resource names "ee_1" through "ee_n". For example getSum 3 gives ee_1, ee_2 and
     * ee_3. A getSum of zero or less returns an empty list.
     */
    public List<String> getExpressionRes(int getSum) {
        List<String> emojis = new ArrayList<String>();
        for (int x = 1; x <= getSum; x++) {
            String filename = "ee_" + x;
            emojis.add(filename);

        }
        return emojis;
    }

    private void initChatView() {
        // Loaded here because every later mode check, including the ones in initView and
        // afterInitView, depends on it.
        privateDoctorVoice = SharedPrefHelper.getInstance().getPrivateDoctorVoice();
        service_pass_data_linearLayout = (LinearLayout) findViewById(R.id.service_pass_data_LinearLayout);
        voice_recorder = (EaseVoiceRecorderView) findViewById(R.id.voice_recorder);
        chatList = (EaseChatMessageList) findViewById(R.id.message_list);
        listView = chatList.getListView();
        tv_right = (TextView) findViewById(R.id.tv_fuwu_jilu);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(this);
        ll_left = (LinearLayout) findViewById(R.id.ll_left_back);
        ll_left.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setOnClickListener(this);
        extendMenuItemClickListener = new MyItemClickListener();
        // The same right-hand view opens different pages in onClick, so its label follows the same
        // mode split used there.
        if (privateDoctorVoice.equals("1") || privateDoctorVoice.equals("3")) {
            tv_right.setText("视频说明");
        } else {
            tv_right.setText("服务记录");
        }
        input_menu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        // Fills the extend menu from the three parallel item arrays before input_menu.init(null)
        // lays the menu out.
        registerExtendMenuItem();
        input_menu.init(null);
        input_menu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }

            @Override
            public void onSendMessage(String content) {
                hideKeyboard();
                sendText(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Recording is handed to the recorder view only outside a call. During a call the
                // touch is refused and false is returned, so the button does not consume the
                // event.
                if (!isCalling) {
                    return voice_recorder.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            // Runs when the recorder finishes a clip. The file path and its length
                            // become a voice message to the other party.
                            sendVoiceMessage(voiceFilePath, voiceTimeLength);
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "正在视频通话中", Toast.LENGTH_SHORT).show();
                }
                return false;
            }

        });
        swipeRefreshLayout = chatList.getSwipeRefreshLayout();
        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R.color.holo_green_light, R.color.holo_orange_light, R.color.holo_red_light);
        setRefreshLayoutListener();
        hideKeyboard();
    }

    private void setRefreshLayoutListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 600 ms on the main looper before reselecting the last row and stopping the
                // spinner, so the refresh indicator is visible briefly. Nothing older is loaded
                // here.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        chatList.refreshSelectLast();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, 600);
            }
        });
    }

    @Override
    public void initIm() {
        // Runs before chatList.init so that unread marks are cleared and an extra page of database
        // messages is in memory when the list first renders.
        onConversationInit();
        // The row provider comes from chatListener when one has been set through
        // setChatFragmentListener, otherwise null.
        chatList.init(chatvo,
                chatvo.getObjUserName(), 1001,
                chatListener != null ?
                        chatListener.onSetCustomChatRowProvider() : null);
        setListItemClickListener();
        // Any touch on the list closes the keyboard and the extend panel. Returning false lets the
        // list still scroll and handle clicks.
        chatList.getListView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                input_menu.hideExtendMenuContainer();
                return false;
            }
        });
        // Guards every later chatList.refresh in onResume and msgListener, so callbacks that
        // arrive before initIm do not touch an uninitialised list.
        isMessageListInited = true;
    }

    /**
     * Forwards avatar and bubble events to chatListener when one is set. Bubble clicks report
     * false, meaning not handled, without one. Resend taps are ignored.
     */
    protected void setListItemClickListener() {
        chatList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

            @Override
            public void onUserAvatarClick(String username) {
                if (chatListener != null) {
                    chatListener.onAvatarClick(username);
                }
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                // Recorded even when no listener is set, so the long-pressed message stays
                // available to later handling.
                contextMenuMessage = message;
                if (chatListener != null) {
                    chatListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                if (chatListener != null) {
                    return chatListener.onMessageBubbleClick(message);
                }
                return false;
            }

            @Override
            public void onResendClick(EMMessage message) {

            }
        });
    }

    /**
     * Creates a voice message addressed to the other party and stamps it with both sides' avatar,
     * name and user type. "" + value turns a null getter result into the text "null" instead of
     * throwing.
     */
    private void sendVoiceMessage(String filePath, int length) {
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, chatvo.getObjUserName());
        message.setAttribute("avatar", "" + intoChatVo.getAvatar());
        message.setAttribute("ename", "" + intoChatVo.getEname());
        message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
        message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
        message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
        message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
        sendVoiceMessage(message);
    }

    /**
     * Gives chatListener a last chance to add attributes before sending. The list is refreshed
     * only after initIm, since sending can happen as soon as the input menu exists.
     */
    private void sendVoiceMessage(EMMessage message) {
        if (chatListener != null) {
            chatListener.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (isMessageListInited) {
            chatList.refreshSelectLast();
        }
    }

    /**
     * Registers each extend item with label, icon and id taken from the same index, all routed to
     * extendMenuItemClickListener.
     */
    private void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            input_menu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
    }

    /**
     * Only setter for chatListener. Until it is called, every hook that checks chatListener falls
     * back to this class's defaults.
     */
    public void setChatFragmentListener(EaseChatListener chatFragmentListener) {
        this.chatListener = chatFragmentListener;
    }

    public void selectPicFromLocal() {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * Resolves a picked image to a file path. With a cursor, the path comes from the "_data"
     * column of the first row. Without a cursor, the URI path is treated as a file path. A missing
     * path, the literal text "null", or a non-existent file shows a centred not-found toast
     * instead of sending.
     */
    private void sendPicByUri(Uri selectedImage) {
        Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("_data");
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            cursor = null;
            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(this, "未找到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            sendPicture(picturePath);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(this, "未找到图片", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendPicture(file.getAbsolutePath());
        }

    }

    /**
     * Sends an image message with the same attribute set as text messages. Unlike sendVoiceMessage
     * it skips chatListener's attribute hook and refreshes the list unconditionally. It also sets
     * RESULT_OK for whoever started this activity.
     */
    private void sendPicture(final String filePath) {
        final String to = chatvo.getObjUserName();
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
        message.setTo(to);
        message.addBody(new EMImageMessageBody(new File(filePath)));
        message.setAttribute("avatar", "" + intoChatVo.getAvatar());
        message.setAttribute("ename", "" + intoChatVo.getEname());
        message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
        message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
        message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
        message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
        EMClient.getInstance().chatManager().sendMessage(message);
        chatList.refreshSelectLast();
        setResult(RESULT_OK);

    }

    /**
     * Used for system-style notices such as the expiry message. It sets "messagetype" to the given
     * code instead of the "type" attribute that ordinary texts carry.
     */
    public void sendDoctorExtendText(String content, String MessageType) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        EMTextMessageBody txtBody = new EMTextMessageBody(content);
        message.addBody(txtBody);
        message.setAttribute("avatar", "" + intoChatVo.getAvatar());
        message.setAttribute("ename", "" + intoChatVo.getEname());
        message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
        message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
        message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
        message.setAttribute("messagetype", MessageType);
        message.setTo(chatvo.getObjUserName());
        EMClient.getInstance().chatManager().sendMessage(message);
        chatList.refreshSelectLast();
    }


    /**
     * Empty input is ignored. content itself must be non-null, since length() is called on it.
     */
    public void sendText(String content) {
        if (content.length() > 0) {
            EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            EMTextMessageBody txtBody = new EMTextMessageBody(content);
            message.addBody(txtBody);
            message.setAttribute("avatar", "" + intoChatVo.getAvatar());
            message.setAttribute("ename", "" + intoChatVo.getEname());
            message.setAttribute("objavatar", "" + intoChatVo.getObjUserAvatar());
            message.setAttribute("objename", "" + intoChatVo.getObjUserEname());
            message.setAttribute("objUsertype", "" + intoChatVo.getObjUsertype());
            message.setAttribute("type", IMUtil.getType(BaseApplication.packages));
            message.setTo(chatvo.getObjUserName());
            EMClient.getInstance().chatManager().sendMessage(message);
            chatList.refreshSelectLast();
        }
    }

    /**
     * Marks the conversation read, then tops up from the database when memory holds fewer than
     * pagesize messages and fewer than the stored total. For example 5 in memory and 100 stored
     * loads 20 older messages before the first of the 5. With none in memory, msgId stays null,
     * which makes the load start at the newest messages.
     */
    protected void onConversationInit() {

        conversation.markAllMessagesAsRead();

        final List<EMMessage> msgs = conversation.getAllMessages();
        int msgCount = msgs != null ? msgs.size() : 0;

        if (msgCount < conversation.getAllMsgCount() && msgCount < pagesize) {
            String msgId = null;
            if (msgs != null && msgs.size() > 0) {
                msgId = msgs.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, pagesize);
        }
    }


    /**
     * resultCode is not checked. The camera case decides by whether cameraFile exists, and the
     * gallery case by whether data carries a URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_CAMERA:
                if (cameraFile != null && cameraFile.exists())
                    sendPicture(cameraFile.getAbsolutePath());
                break;
            case REQUEST_CODE_LOCAL:
                hideKeyboard();
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        sendPicByUri(selectedImage);
                    }
                }
                break;
            default:
                break;
        }
    }


    public interface EaseChatListener {
        void onEnterToChatDetails();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        void onSetMessageAttributes(EMMessage message);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        boolean onExtendMenuItemClick(int itemId, View view);
    }

    /**
     * Lets chatListener claim any extend-menu tap by returning true. Unclaimed taps fall through
     * to the built-in camera, gallery and dial actions.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            if (chatListener != null) {
                if (chatListener.onExtendMenuItemClick(itemId, view)) {
                    return;
                }
            }
            switch (itemId) {
                case ITEM_TAKE_PICTURE:
                    // The camera is refused during a call, but the gallery pick below is not.
                    if (!isCalling) {
                        selectPicFromCamera();
                    } else {
                        Toast.makeText(getApplicationContext(), "正在视频通话中", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case ITEM_PICTURE:
                    selectPicFromLocal();
                    break;
                // Asks for confirmation, then opens the dialer with Constants.keFuPhone filled in.
                // ACTION_DIAL only prefills the number and does not place the call. Any failure to
                // start the dialer is printed and ignored.
                case TIEM_HUIBO:
                    final AlertDialog.Builder normalDialog =
                            new AlertDialog.Builder(PrivateDoctorChatActivityWithVoice.this);
                    String message = "是否拨打电话 " + Constants.keFuPhone;
                    normalDialog.setMessage(message);
                    normalDialog.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    normalDialog.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    try {
                                        dialog.dismiss();
                                        Intent intent = new Intent(Intent.ACTION_DIAL);
                                        Uri data = Uri.parse("tel:" + Constants.keFuPhone);
                                        intent.setData(data);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    normalDialog.create().show();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Target of ChartReciver's broadcasts. It does nothing in this activity, so those broadcasts
     * have no visible effect here.
     */
    @Override
    public void onMessageGetListener(final String msgId, final String username, EMMessage message, ChatActivityType activityType) {
    }

    /**
     * Keeps the open conversation current. State changes such as read, delivered or edited refresh
     * the list once initIm has run. Received messages jump to the last row only when they come
     * from the other party.
     */
    EMMessageListener msgListener = new EMMessageListener() {

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            // Refreshes once per matching message without checking isMessageListInited, so a batch
            // of three messages from the other party calls refreshSelectLast three times.
            for (EMMessage message : messages) {
                if (message.getFrom().equals(chatvo.getObjUserName())) {
                    chatList.refreshSelectLast();
                }
            }
        }

        @Override
        public void onMessageRead(List<EMMessage> list) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onMessageDelivered(List<EMMessage> list) {
            if (isMessageListInited) {
                chatList.refresh();
            }
        }

        @Override
        public void onMessageRecalled(List<EMMessage> list) {

        }
    };

    /**
     * Mode "2" shows the patient's name, masked when it is a phone number, with the in-service
     * suffix. getPrivateDoctorUserServiceData can later replace this title once the real status is
     * known. Every other mode gets the fixed video-clinic title.
     */
    @Override
    public void afterInitView() {
        if (privateDoctorVoice.equals("2")) {
            // Mask the middle digits when the patient name is a mobile number
            if (VerifyCheck.isMobilePhoneVerify(chatvo.getObjUserEname())) {
                setTitle(chatvo.getObjUserEname().substring(0, 3) + "****" + chatvo.getObjUserEname().substring(7, chatvo.getObjUserEname().length()) + "-服务中");
            } else {
                setTitle(chatvo.getObjUserEname() + "-服务中");
            }
        } else {
            setTitle("视频门诊");
        }

    }

    /**
     * Re-adds msgListener on every resume and refreshes the list if it was already initialised, so
     * messages received while paused show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isMessageListInited) {
            chatList.refresh();
        }
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    /**
     * Tag used by the call thread's debug logs for answer-call events.
     */
    public static final String TAG = "CallActivity";
    private String callExt;
    private String type;
    private String from;

    /**
     * Outcome of a call. saveCallRecord turns it into the text of the local call-record message,
     * and the disconnected case in handlerForVoice decides which value applies.
     */
    enum CallingState {
        CANCELLED, NORMAL, REFUSED, BEREFUSED, UNANSWERED, OFFLINE, NO_RESPONSE, BUSY, VERSION_NOT_SAME
    }

    private WindowManager mWindowManager ;
    WindowManager.LayoutParams wmParams;

    /**
     * Builds the call overlay and starts the call. It creates window parameters covering the
     * screen minus the navigation bar, inflates ViewRootView and wires its buttons. It then
     * registers the call-state listener and, by call type and direction, plays sounds, sets up
     * surfaces and audio routing, and posts the make-call message. Finally it adds the view to the
     * window manager. A second call while the overlay is attached returns at once.
     */
    public void createFloatView() {
        Log.i("", "---5---app received a incoming call-------");
        if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
            Log.i("", "---6---app received a incoming call-------");
            return;
        }
        Log.i("", "---7---app received a incoming call-------");
        wmParams = new WindowManager.LayoutParams();
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wmParams.token = tv_right.getWindowToken();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;
        wmParams.width = ScreenUtil.getScreenWidth(this);
        wmParams.height = ScreenUtil.getScreenHeight(this) - ScreenUtil.getNavigationBottomHeight(this);
        mFloatLayout = new ViewRootView(this, null);

        // Shared flag on DemoHelper marking that a call overlay is active. callType 0 makes
        // saveCallRecord tag the record as a voice call.
        DemoHelper.getInstance().isVoiceCalling = true;
        callType = 0;
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        comingBtnContainer = (LinearLayout) mFloatLayout.findViewById(R.id.ll_coming_call);
        refuseBtn = (Button) mFloatLayout.findViewById(R.id.btn_refuse_call);
        answerBtn = (Button) mFloatLayout.findViewById(R.id.btn_answer_call);
        this.muteImage = (ImageView) mFloatLayout.findViewById(R.id.iv_mute);
        this.handsFreeImage = (ImageView) mFloatLayout.findViewById(R.id.iv_handsfree);
        callStateTextView = (TextView) mFloatLayout.findViewById(R.id.tv_call_state);
        TextView tv_nick = (TextView) mFloatLayout.findViewById(R.id.tv_nick);
        TextView tv_calling_duration = (TextView) mFloatLayout.findViewById(R.id.tv_calling_duration);
        chronometer = (Chronometer) mFloatLayout.findViewById(R.id.chronometer);
        voiceContronlLayout = (LinearLayout) mFloatLayout.findViewById(R.id.ll_voice_control);
        netwrokStatusVeiw = (TextView) mFloatLayout.findViewById(R.id.tv_network_status);
        iv_switch = (ImageView) mFloatLayout.findViewById(R.id.iv_switch);
        iv_switch.setVisibility(View.INVISIBLE);
        swing_card = (ImageView) mFloatLayout.findViewById(R.id.swing_card);

        // Keeps the small local preview drawn above the full-size remote surface, which fills its
        // view through aspect-fill scaling.
        local_surface = mFloatLayout.getLocal_surface();
        local_surface.setZOrderMediaOverlay(true);
        local_surface.setZOrderOnTop(true);
        local_surface.setOnClickListener(this);
        oppositeSurface = mFloatLayout.getOppositeSurface();
        oppositeSurface.setScaleMode(VideoView.EMCallViewScaleMode.EMCallViewScaleModeAspectFill);
        iv_handup = mFloatLayout.getIv_handup();
        final ImageView muteImage = mFloatLayout.getMuteImage();
        final ImageView handsFreeImage = mFloatLayout.getHandsFreeImage();
        ll_mute = mFloatLayout.getLl_mute();
        ll_handsfree = mFloatLayout.getLl_handsfree();
        ll_video_control = mFloatLayout.getLl_video_control();
        ll_voice_control = mFloatLayout.getVoiceContronlLayout();
        iv_handup_video = mFloatLayout.getIv_handup_video();
        ll_switch_videovoice = mFloatLayout.getLl_switch_videovoice();
        ll_switch_carema = mFloatLayout.getLl_switch_carema();
        layout_surface_container = mFloatLayout.getLayout_surface_container();
        rl_btns = mFloatLayout.getRl_btns();
        ll_handup_video = mFloatLayout.getLl_handup_video();
        // Video calls start with both surfaces and the video controls visible and the switch
        // buttons hidden. The accepted case shows the switch buttons later. Voice calls show only
        // the voice controls.
        if ("video".equals(type)) {
            oppositeSurface.setVisibility(View.VISIBLE);
            local_surface.setVisibility(View.VISIBLE);
            ll_video_control.setVisibility(View.VISIBLE);
            ll_voice_control.setVisibility(View.GONE);
            ll_switch_videovoice.setVisibility(View.GONE);
            ll_switch_carema.setVisibility(View.GONE);
        } else {
            oppositeSurface.setVisibility(View.GONE);
            local_surface.setVisibility(View.GONE);
            ll_video_control.setVisibility(View.GONE);
            ll_voice_control.setVisibility(View.VISIBLE);
        }
        // Ends the running video call exactly as the hang-up buttons do and removes the overlay.
        // The delayed SWITCHVIDEOVOICE message then runs on the call thread.
        ll_switch_videovoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("啊哈哈", "---1111---app received a incoming call-------");
                chronometer.stop();
                endCallTriggerByMe = true;
                callStateTextView.setText(getResources().getString(R.string.hanging_up));
                handler.sendEmptyMessage(MSG_CALL_END);
                if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                    mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    mWindowManager.removeView(mFloatLayout);
                }
                Log.i("啊哈哈", "---0---app received a incoming call-------");
                // Restart the call as a voice call once the video call has ended
                handler.sendEmptyMessageDelayed(SWITCHVIDEOVOICE, 1000);
                Log.i("啊哈哈", "---10---app received a incoming call-------");
            }
        });
        ll_switch_carema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EMClient.getInstance().callManager().switchCamera();
            }
        });
        // isHandsfreeState true means the speaker is currently on, so a tap turns it off and the
        // reverse. The answer button and the accepted case set it to true.
        handsFreeImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isHandsfreeState) {
                    handsFreeImage.setImageResource(R.drawable.em_icon_speaker_on);
                    closeSpeakerOn();
                    isHandsfreeState = false;
                } else {
                    handsFreeImage.setImageResource(R.drawable.em_icon_speaker_normal);
                    openSpeakerOn();
                    isHandsfreeState = true;
                }
            }
        });
        // Mute stops sending local audio through the call manager instead of muting the
        // microphone. Failures are printed and the state flag still flips.
        muteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMuteState) {
                    muteImage.setImageResource(R.drawable.em_icon_mute_normal);
                    try {
                        EMClient.getInstance().callManager().resumeVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    isMuteState = false;
                } else {
                    muteImage.setImageResource(R.drawable.jingyindianji);

                    try {
                        EMClient.getInstance().callManager().pauseVoiceTransfer();
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    isMuteState = true;
                }
            }
        });
        // isChangefreeState true means the overlay is in its small form. This button only shrinks
        // a full overlay, and tapping the overlay only restores a small one. Each caller flips the
        // flag after changeFloatSize has read its old value.
        iv_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChangefreeState) {
                    changeFloatSize();
                    isChangefreeState = true;
                }
            }
        });
        mFloatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isChangefreeState) {
                    changeFloatSize();
                    isChangefreeState = false;
                }
            }
        });
        // Local hang-up: clears isCalling, stops the timer and posts MSG_CALL_END to the call
        // thread, then removes the overlay. The activity stays open on the chat.
        iv_handup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCalling = false;
                iv_handup.setEnabled(false);
                chronometer.stop();
                endCallTriggerByMe = true;
                callStateTextView.setText(getResources().getString(R.string.hanging_up));
                handler.sendEmptyMessage(MSG_CALL_END);
                if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                    mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    mWindowManager.removeView(mFloatLayout);
                }
            }
        });
        // Same as the voice hang-up, plus the audio mode is reset to normal and Bluetooth SCO is
        // stopped, undoing the routing chosen when the call began.
        iv_handup_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCalling = false;
                iv_handup_video.setEnabled(false);
                chronometer.stop();
                endCallTriggerByMe = true;
                callStateTextView.setText(getResources().getString(R.string.hanging_up));
                handler.sendEmptyMessage(MSG_CALL_END);
                if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                    mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                    mWindowManager.removeView(mFloatLayout);
                }
                Log.d("zhuds", "=========audioManager11========");
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                }
            }
        });
        // Answering is done on the call thread through MSG_CALL_ANSWER, so the call manager's
        // answer call does not block the UI thread. The speaker flag is set to true to match the
        // route chosen while ringing.
        answerBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                answerBtn.setEnabled(false);
                callStateTextView.setText("正在接听...");
                comingBtnContainer.setVisibility(View.GONE);
                voiceContronlLayout.setVisibility(View.VISIBLE);
                handler.sendEmptyMessage(MSG_CALL_ANSWER);
                isHandsfreeState = true;
            }
        });

        // isRefused lets the later disconnected case report the call as refused. The audio route
        // is reset here because rejecting ends the call.
        refuseBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                isRefused = true;
                refuseBtn.setEnabled(false);
                handler.sendEmptyMessage(MSG_CALL_REJECT);
                if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                    mWindowManager.removeView(mFloatLayout);
                }
                Log.d("zhuds", "=========audioManager22========");
                if (audioManager != null) {
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setBluetoothScoOn(false);
                    audioManager.stopBluetoothSco();
                }
            }
        });
        // Receives call-state changes from the SDK. It mostly forwards them as message codes to
        // handlerForVoice for UI work. The error is kept in errors so the disconnected case can
        // pick a text and outcome.
        callStateListener = new EMCallStateChangeListener() {
            @Override
            public void onCallStateChanged(CallState callState, CallError error) {
                EMLog.d("EMCallManager", "onCallStateChanged:" + callState);
                Log.d("zhuds", "=========onCallStateChanged========");
                errors = error;
                switch (callState) {

                    case CONNECTING:
                        handlerForVoice.sendEmptyMessage(connecting);
                        Log.d("zhuds", "=========CONNECTING========");
                        break;
                    case CONNECTED:
                        handlerForVoice.sendEmptyMessage(connected);
                        Log.d("zhuds", "=========CONNECTED========");
                        break;

                    // Accepting cancels the 50-second unanswered timeout. isAccepted tells the
                    // DISCONNECTED case to keep the activity open afterwards.
                    case ACCEPTED:
                        handler.removeCallbacks(timeoutHangup);
                        handlerForVoice.sendEmptyMessage(accepted);
                        Log.d("zhuds", "=========ACCEPTED========");
                        isAccepted = true;
                        isCalling = true;
                        break;
                    // On disconnect the audio route is reset and the timeout cancelled. The
                    // meeting is reported to the server with status "2", the UI is told to show
                    // the end state, and any ringing sound stops. A call that was never accepted
                    // also finishes the activity. An accepted one only clears isAccepted.
                    case DISCONNECTED:
                        isCalling = false;
                        Log.d("zhuds", "=========DISCONNECTED========");
                        if (audioManager != null) {
                            Log.i("zhuds","====bluetoothA2dpOn=-=="+bluetoothA2dpOn);
                            audioManager.setMode(AudioManager.MODE_NORMAL);
                            audioManager.setBluetoothScoOn(false);
                            audioManager.stopBluetoothSco();
                        }
                        handler.removeCallbacks(timeoutHangup);
                        // The meeting id is read from shared preferences, not from the "meetingid"
                        // extra logged in initView.
                        String mettingid = SharedPrefHelper.getInstance().getMettingid();
                        Log.d("aaaaa", "=========mettingid========" + mettingid);
                        getUpdateVideoRecordKill(mettingid, "2");
                        handlerForVoice.sendEmptyMessage(disconnected);
                        if (soundPool != null) {
                            soundPool.stop(streamID);
                        }
                        if (isAccepted) {
                            isAccepted = false;
                        } else {

                            finish();
                        }


                        break;
                    case NETWORK_UNSTABLE:
                        handlerForVoice.sendEmptyMessage(network_unstable);
                        Log.d("zhuds", "=========NETWORK_UNSTABLE========");
                        break;
                    case NETWORK_NORMAL:
                        handlerForVoice.sendEmptyMessage(network_normal);
                        Log.d("zhuds", "=========NETWORK_NORMAL========");
                        break;
                    case VOICE_PAUSE:
                        handlerForVoice.sendEmptyMessage(voice_pause);
                        Log.d("zhuds", "=========VOICE_PAUSE========");
                        break;
                    case VOICE_RESUME:
                        handlerForVoice.sendEmptyMessage(voice_resume);
                        Log.d("zhuds", "=========VOICE_RESUME========");
                        break;
                    // ERROR_NO_DATA is only logged. Any other network loss reports the meeting
                    // with status "2" and, once the server answers, schedules MSG_VIDEO_FINISH
                    // 20000 ms later, which finishes the activity.
                    case NETWORK_DISCONNECTED:
                        if (error == CallError.ERROR_NO_DATA) {
                            Log.d("zhuds", "=========杀死进程========");
                        } else {
                            Log.d("zhuds", "=========杀死进程2========");
                            String mettingid2 = SharedPrefHelper.getInstance().getMettingid();
                            Log.d("aaaaa", "=========mettingid========" + mettingid2);
                            getUpdateVideoRecord(mettingid2, "2");
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        EMClient.getInstance().callManager().addCallStateChangeListener(callStateListener);

        // A fresh id per overlay, used as the message id of the local call record so repeated
        // saves for one call share it.
        msgid = UUID.randomUUID().toString();
        // Extension data sent with the outgoing call: this user's name and avatar URL as a JSON
        // string. A JSONException leaves the object partly filled but still serialised.
        JSONObject enter_jsonObject = new JSONObject();
        try {
            enter_jsonObject.put("name", softApplication.getUserInfo().name);
            enter_jsonObject.put("head", SharedPrefHelper.getInstance().getHeadUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        jsonString = enter_jsonObject.toString();
        // Masks the caller's name the same way as the title, so name must be non-null here. A name
        // that fails the phone check is shown as-is.
        if (VerifyCheck.isMobilePhoneVerify(name)) {
            tv_nick.setText(name.substring(0, 3) + "****" + name.substring(7, name.length()));
        } else {
            tv_nick.setText(name);
        }
        // Outgoing video: loads the dial tone and binds the surfaces before posting
        // MSG_CALL_MAKE_VIDEO. If Bluetooth A2DP is active, audio goes through SCO, otherwise
        // through the speaker. The looping tone starts 500 ms later because SoundPool.load
        // finishes asynchronously and an early play can find no loaded sound.
        if ("video".equals(type)) {
            oppositeSurface.setVisibility(View.VISIBLE);
            local_surface.setVisibility(View.VISIBLE);
            if (!isInComingCall) {
                // One stream at a time on the ring stream. outgoing holds the id returned by load,
                // which playMakeCallSounds then plays.
                soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
                outgoing = soundPool.load(this, R.raw.em_outgoing, 1);
                comingBtnContainer.setVisibility(View.GONE);
                ll_video_control.setVisibility(View.VISIBLE);
                ll_switch_videovoice.setVisibility(View.GONE);
                ll_switch_carema.setVisibility(View.GONE);
                String st = getResources().getString(R.string.Are_connected_to_each_other);
                callStateTextView.setText(st);
                EMClient.getInstance().callManager().setSurfaceView(local_surface, oppositeSurface);
                handler.sendEmptyMessage(MSG_CALL_MAKE_VIDEO);
                bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
                Log.i("zhuds", "=======bluetoothA2dpOn1======" + bluetoothA2dpOn);
                if (bluetoothA2dpOn) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.startBluetoothSco();
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        streamID = playMakeCallSounds();
                    }
                }, 500);

            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
                outgoing = soundPool.load(this, R.raw.callring, 1);
                callStateTextView.setText("Ringing");
                // An incoming video call that is already idle or disconnected returns here. This
                // skips the timeout, callHelper and the addView at the end, so no overlay is
                // shown.
                if (EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.IDLE || EMClient.getInstance().callManager().getCallState() == EMCallStateChangeListener.CallState.DISCONNECTED) {

                    return;
                }
                voiceContronlLayout.setVisibility(View.INVISIBLE);
                ll_video_control.setVisibility(View.GONE);
                comingBtnContainer.setVisibility(View.VISIBLE);
                local_surface.setVisibility(View.VISIBLE);
                Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
                // Ringtone mode while waiting for the user to answer. The answer and refuse
                // buttons replace the in-call controls.
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                boolean bluetoothScoOn = audioManager.isBluetoothScoOn();
                bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
                Log.i("zhuds", "=====bluetoothScoOn2====" + bluetoothScoOn + "=======bluetoothA2dpOn2======" + bluetoothA2dpOn);
                if (bluetoothA2dpOn) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.startBluetoothSco();
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }

                Log.e("2222", "=========1111=========");
                EMClient.getInstance().callManager().setSurfaceView(local_surface, oppositeSurface);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        streamID = playMakeCallSounds();
                    }
                }, 500);
            }
            handler.removeCallbacks(timeoutHangup);
            // Ends the call after 50 × 1000 = 50000 ms unless ACCEPTED or DISCONNECTED removes the
            // callback first. The earlier removeCallbacks keeps only one pending timeout.
            handler.postDelayed(timeoutHangup, 50 * 1000);
            callHelper = EMClient.getInstance().callManager().getVideoCallHelper();
        } else {
            oppositeSurface.setVisibility(View.GONE);
            local_surface.setVisibility(View.GONE);
            if (!isInComingCall) {
                comingBtnContainer.setVisibility(View.GONE);
                // st1 is set only on this outgoing-voice path. The connecting and connected cases
                // in handlerForVoice show it again.
                st1 = getResources().getString(R.string.Are_connected_to_each_other);
                callStateTextView.setText(st1);
                handler.sendEmptyMessage(MSG_CALL_MAKE_VOICE);
            } else {
                // Incoming voice: the controls stay hidden until answered. Audio is routed to
                // Bluetooth SCO when A2DP is active, otherwise to the speaker, in ringtone mode.
                voiceContronlLayout.setVisibility(View.INVISIBLE);
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                boolean bluetoothA2dpOn = audioManager.isBluetoothA2dpOn();
                Log.i("zhuds", "=======bluetoothA2dpOn1======" + bluetoothA2dpOn);
                if (bluetoothA2dpOn) {
                    audioManager.setBluetoothScoOn(true);
                    audioManager.startBluetoothSco();
                } else {
                    audioManager.setSpeakerphoneOn(true);
                }
                Log.e("2222", "=========2222=========");
            }
            handler.removeCallbacks(timeoutHangup);
            handler.postDelayed(timeoutHangup, 50 * 1000);
        }
        // Gives ViewRootView the same parameters before it is added, then measures it with
        // unspecified bounds so it can report its natural size.
        mFloatLayout.setParams(wmParams);
        mWindowManager.addView(mFloatLayout, wmParams);
        mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Switches the overlay between full size and a corner thumbnail, deciding from
     * isChangefreeState before the caller flips it. For example, a 1080×1920 screen shrinks to a
     * 360×640 window with a 213×213 preview (1920/9). Restoring gives a 320-wide, 384-high preview
     * (1920/6, 1920/5) 96 dp from the top.
     */
    public void changeFloatSize() {
        if (!isChangefreeState) {
            wmParams.x = ScreenUtil.getScreenWidth(this);
            wmParams.y = 0;
            wmParams.width = ScreenUtil.getScreenWidth(this) / 3;
            wmParams.height = ScreenUtil.getScreenHeight(this) / 3;
            mWindowManager.updateViewLayout(mFloatLayout, wmParams);

            callStateTextView.setVisibility(View.INVISIBLE);
            chronometer.setVisibility(View.INVISIBLE);
            voiceContronlLayout.setVisibility(View.INVISIBLE);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.height = ScreenUtil.getScreenHeight(this) / 9;
            lp.width = ScreenUtil.getScreenHeight(this) / 9;
            local_surface.setLayoutParams(lp);
            rl_btns.setVisibility(View.INVISIBLE);
        } else {
            wmParams.x = 0;
            wmParams.y = 0;
            wmParams.width = ScreenUtil.getScreenWidth(this);
            wmParams.height = ScreenUtil.getScreenHeight(this) - ScreenUtil.getNavigationBottomHeight(this);
            mWindowManager.updateViewLayout(mFloatLayout, wmParams);
            callStateTextView.setVisibility(View.VISIBLE);
            // The call timer is shown again only if the call was accepted, so an unanswered call
            // does not show 00:00.
            if (isAccepted) {
                chronometer.setVisibility(View.VISIBLE);
            } else {
                chronometer.setVisibility(View.INVISIBLE);
            }

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.topMargin = dpToPx(this, 96);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.height = ScreenUtil.getScreenHeight(this) / 5;
            lp.width = ScreenUtil.getScreenHeight(this) / 6;
            local_surface.setLayoutParams(lp);
            voiceContronlLayout.setVisibility(View.VISIBLE);
            rl_btns.setVisibility(View.VISIBLE);
            if (type.equals("video")) {
                ll_voice_control.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest integer by adding 0.5 before truncating. For
     * example 96 dp at density 2.75 gives 264.5, which becomes 264.
     */
    protected static int dpToPx(Context context, int dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Stops the ringtone if one exists and rejects the current call. If rejecting throws, a call
     * record is saved locally instead.
     */
    private void StopMusic() {
        if (ringtone != null)
            ringtone.stop();
        try {
            EMClient.getInstance().callManager().rejectCall();
        } catch (Exception e1) {
            e1.printStackTrace();
            saveCallRecord();

        }
    }

    void removeCallStateListener() {
        EMClient.getInstance().callManager().removeCallStateChangeListener(callStateListener);
    }

    /**
     * outgoing is the loaded sound id from SoundPool.load. streamID is the playing stream from
     * play, and every stop call needs it to silence the looping tone.
     */
    private int outgoing;
    private int streamID;
    /**
     * Forces the speaker on and puts audio in communication mode. Unlike closeSpeakerOn it does
     * not null-check audioManager, so any exception, including a null manager, is printed.
     */
    protected void openSpeakerOn() {
        try {
            if (!audioManager.isSpeakerphoneOn())
                audioManager.setSpeakerphoneOn(true);
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            Log.e("2222", "=========3333=========");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean endCallTriggerByMe = false;
    private Button refuseBtn;
    private Button answerBtn;
    private Button hangupBtn;
    private ImageView muteImage;
    private ImageView handsFreeImage;
    private Chronometer chronometer;
    private boolean isMuteState;
    private boolean isHandsfreeState;

    /**
     * Waits 200 ms on the call thread, then asks handlerForVoice to run the voice_disconnected
     * tear-down on the UI side.
     */
    private void postDelayedCloseMsg() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                handlerForVoice.sendEmptyMessage(voice_disconnected);
            }
        }, 200);
    }

    protected String callDruationText;

    /**
     * Writes a local call-record message without sending it. An outgoing call becomes a sent
     * message to from, and an incoming call a received message from from. Its text comes from
     * callingState, with any unlisted state, such as CANCELLED, giving the cancelled text. It is
     * saved as successful under msgid.
     */
    protected void saveCallRecord() {

        EMMessage message = null;
        if (!isInComingCall) {
            message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setTo(from);
        } else {
            message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            message.setFrom(from);
        }
        EMTextMessageBody body = null;
        switch (callingState) {
            case NORMAL:
                // callDruationText is the chronometer text captured in the disconnected case, so
                // the record reads as the duration label followed by, for example, 05:23.
                body = new EMTextMessageBody("通话时长" + callDruationText);
                break;
            case REFUSED:
                body = new EMTextMessageBody("已拒绝");
                break;
            case BEREFUSED:
                body = new EMTextMessageBody("对方已拒绝");
                break;
            case OFFLINE:
                body = new EMTextMessageBody("对方不在线");
                break;
            case BUSY:
                body = new EMTextMessageBody("对方正在通话中");
                break;
            case NO_RESPONSE:
                body = new EMTextMessageBody("对方未接听");
                break;
            case UNANSWERED:
                body = new EMTextMessageBody("未接听");
                break;
            case VERSION_NOT_SAME:
                body = new EMTextMessageBody("通话协议版本不一致");
                break;
            default:
                body = new EMTextMessageBody("已取消");
                break;
        }

        // callType is 0 whenever createFloatView has run, so those records carry is_voice_call.
        if (callType == 0) {
            message.setAttribute("is_voice_call", true);
        } else {
            message.setAttribute("is_video_call", true);
        }
        message.addBody(body);

        message.setMsgId(msgid);
        message.setStatus(EMMessage.Status.SUCCESS);
        EMClient.getInstance().chatManager().saveMessage(message);

    }

    /**
     * Plays the loaded tone at volume 0.3 on both channels, priority 1, looping forever (-1) at
     * normal rate. It returns the stream id for later stop calls, or -1 if anything throws.
     */
    protected int playMakeCallSounds() {
        try {
            Log.e("zhuds", "=========4444=========" + audioManager.isSpeakerphoneOn());
            // Keeps the speaker on and switches to ringtone mode when the speaker is already
            // active. Otherwise the speaker stays off.
            if (audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_RINGTONE);
                audioManager.setSpeakerphoneOn(true);
            } else {
                audioManager.setSpeakerphoneOn(false);
            }
            int id = soundPool.play(outgoing,
                    0.3f,
                    0.3f,
                    1,
                    -1,
                    1
            );
            return id;
        } catch (Exception e) {
        }
        return -1;
    }


    /**
     * Turns the speaker off if it is on and keeps communication mode. A null audioManager is
     * skipped silently.
     */
    protected void closeSpeakerOn() {
        try {
            if (audioManager != null) {
                if (audioManager.isSpeakerphoneOn()) {
                    audioManager.setSpeakerphoneOn(false);
                }
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                Log.e("2222", "=========5555========");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean monitor = false;

    void startMonitor() {
        monitor = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (monitor) {
                    try {
                        Thread.sleep(1500);
                    } catch (InterruptedException e) {

                    }
                }
            }
        }, "CallMonitor").start();

    }

    /**
     * Same confirmation flow as the back area in onClick. An attached overlay asks before ending
     * the call and finishing.
     */
    @Override
    public void onBackPressed() {
        if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
            new android.app.AlertDialog.Builder(PrivateDoctorChatActivityWithVoice.this)
                    .setMessage("点击返回即将退出视频，您是否确定退出视频")
                    .setNegativeButton("否", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    iv_handup.setEnabled(false);
                    chronometer.stop();
                    endCallTriggerByMe = true;
                    callStateTextView.setText(getResources().getString(R.string.hanging_up));
                    handler.sendEmptyMessage(MSG_CALL_END);
                    if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        mWindowManager.removeView(mFloatLayout);
                    }
                    finish();
                }
            }).create().show();

        } else {
            finish();
        }
    }

    private ViewRootView mFloatLayout;

    private String msgid;
    private EMCallStateChangeListener callStateListener;
    /**
     * Runs on the looper of the thread that constructs the activity. It applies call-state changes
     * to the overlay's views, which must only be touched from that thread.
     */
    Handler handlerForVoice = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case accepted:
                    // surfaceState moves from its initial -1 to 0 here, which is what lets
                    // local_surface taps start swapping views in changeCallView.
                    surfaceState = 0;
                    iv_switch.setVisibility(View.VISIBLE);
                    try {

                        if (soundPool != null) {
                            soundPool.stop(streamID);
                        }
                    } catch (Exception e) {
                    }
                    if ("video".equals(type)) {
                        oppositeSurface.setVisibility(View.VISIBLE);
                        local_surface.setVisibility(View.VISIBLE);
                        ll_video_control.setVisibility(View.VISIBLE);
                        ll_voice_control.setVisibility(View.GONE);
                        ll_switch_videovoice.setVisibility(View.VISIBLE);
                        ll_switch_carema.setVisibility(View.VISIBLE);
                    } else {
                        oppositeSurface.setVisibility(View.GONE);
                        local_surface.setVisibility(View.GONE);
                        ll_video_control.setVisibility(View.GONE);
                        ll_voice_control.setVisibility(View.VISIBLE);
                        ll_mute.setVisibility(View.VISIBLE);
                        ll_handsfree.setVisibility(View.VISIBLE);
                    }
                    chronometer.setVisibility(View.VISIBLE);
                    // Setting the base to the current elapsed time makes the timer start at 00:00
                    // from acceptance.
                    chronometer.setBase(SystemClock.elapsedRealtime());
                    chronometer.start();
                    isHandsfreeState = true;
                    String st3 = getResources().getString(R.string.In_the_call);
                    callStateTextView.setText(st3);
                    // NORMAL is what a later disconnect without a specific error keeps, so
                    // saveCallRecord then records the duration.
                    callingState = CallingState.NORMAL;
                    break;
                case connecting:
                    callStateTextView.setText(st1);
                    ll_mute.setVisibility(View.GONE);
                    ll_handsfree.setVisibility(View.GONE);
                    break;

                case connected:
                    callStateTextView.setText(st1);
                    String st4 = getResources().getString(R.string.have_connected_with);
                    callStateTextView.setText(st4);
                    break;

                case network_unstable:
                    Log.d("zhuds", "=========杀死进程2========");
                    netwrokStatusVeiw.setVisibility(View.VISIBLE);
                    if (errors == EMCallStateChangeListener.CallError.ERROR_NO_DATA) {
                        netwrokStatusVeiw.setText(R.string.no_call_data);
                    } else {
                        netwrokStatusVeiw.setText(R.string.network_unstable);
                    }
                    break;
                case network_normal:
                    netwrokStatusVeiw.setVisibility(View.INVISIBLE);
                    break;

                // Turns the stored error into an outcome and text, checked in order: rejected by
                // the other side, transport failure, offline, busy, no response, version mismatch.
                // With no such error, a local refuse gives REFUSED and an answered call gives
                // NORMAL. An unanswered incoming call gives UNANSWERED. An outgoing call still in
                // its initial CANCELLED state stays cancelled, while one that reached NORMAL shows
                // the hang-up text. ERROR_TRANSPORT changes only the text, not callingState.
                case disconnected:
                    chronometer.stop();
                    callDruationText = chronometer.getText().toString();
                    String s1 = getResources().getString(R.string.Refused);

                    String s2 = getResources().getString(R.string.The_other_party_refused_to_accept);

                    String s3 = getResources().getString(R.string.Connection_failure);
                    String s4 = getResources().getString(R.string.The_other_party_is_not_online);
                    String s5 = getResources().getString(R.string.The_other_is_on_the_phone_please);
                    String s6 = getResources().getString(R.string.The_other_party_did_not_answer_new);
                    String s8 = getResources().getString(R.string.hang_up);
                    String s7 = getResources().getString(R.string.The_other_is_hang_up);
                    String s9 = getResources().getString(R.string.did_not_answer);
                    String s10 = getResources().getString(R.string.Has_been_cancelled);
                    String s11 = getResources().getString(R.string.hang_up);
                    if (errors == EMCallStateChangeListener.CallError.REJECTED) {
                        callingState = CallingState.BEREFUSED;
                        callStateTextView.setText(s2);
                    } else if (errors == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
                        callStateTextView.setText(s3);
                    } else if (errors == EMCallStateChangeListener.CallError.ERROR_UNAVAILABLE) {
                        callingState = CallingState.OFFLINE;
                        callStateTextView.setText(s4);
                    } else if (errors == EMCallStateChangeListener.CallError.ERROR_BUSY) {
                        callingState = CallingState.BUSY;
                        callStateTextView.setText(s5);
                    } else if (errors == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
                        callingState = CallingState.NO_RESPONSE;
                        callStateTextView.setText(s6);
                    } else if (errors == EMCallStateChangeListener.CallError.ERROR_LOCAL_SDK_VERSION_OUTDATED
                            || errors == EMCallStateChangeListener.CallError.ERROR_REMOTE_SDK_VERSION_OUTDATED) {
                        callingState = CallingState.VERSION_NOT_SAME;
                        callStateTextView.setText(R.string.call_version_inconsistent);
                    } else {
                        if (isRefused) {
                            callingState = CallingState.REFUSED;
                            callStateTextView.setText(s1);
                        } else if (isAnswered) {
                            callingState = CallingState.NORMAL;
                            // When this side hung up, the in-progress hang-up text set by the
                            // button stays. Otherwise the text says the other side hung up.
                            if (endCallTriggerByMe) {
                            } else {
                                callStateTextView.setText(s7);
                            }
                        } else {
                            if (isInComingCall) {
                                callingState = CallingState.UNANSWERED;
                                callStateTextView.setText(s9);
                            } else {
                                if (callingState != CallingState.NORMAL) {
                                    callingState = CallingState.CANCELLED;
                                    callStateTextView.setText(s10);
                                } else {
                                    callStateTextView.setText(s11);
                                }
                            }

                        }
                    }
                    // Shows the same end-of-call text as a toast, then schedules the overlay
                    // tear-down 200 ms later.
                    Toast.makeText(PrivateDoctorChatActivityWithVoice.this, callStateTextView.getText(), Toast.LENGTH_SHORT).show();
                    postDelayedCloseMsg();
                    break;
                case voice_pause:
                    Toast.makeText(PrivateDoctorChatActivityWithVoice.this, "VOICE_PAUSE", Toast.LENGTH_SHORT).show();
                    break;
                case voice_resume:
                    Toast.makeText(PrivateDoctorChatActivityWithVoice.this, "VOICE_RESUME", Toast.LENGTH_SHORT).show();
                    break;
                // Maps known SDK error codes from a failed make-call to user messages. An unknown
                // code keeps the exception message stored by the call thread.
                case voice_connected_pro:
                    if (voice_connected_pro_code == 802) {
                        voice_connected_pro1 = "对方不在线";
                    } else if (voice_connected_pro_code == 201) {
                        voice_connected_pro1 = "尚未连接至服务器";
                    } else if (voice_connected_pro_code == 101) {
                        voice_connected_pro1 = "用户名不合法";
                    } else if (voice_connected_pro_code == 801) {
                        voice_connected_pro1 = "对方正在通话中";
                    } else if (voice_connected_pro_code == 2) {
                        voice_connected_pro1 = "连接不到聊天服务器";
                    }
                    Toast.makeText(PrivateDoctorChatActivityWithVoice.this, voice_connected_pro1, Toast.LENGTH_SHORT).show();
                    break;
                // Final tear-down: stops listening for call states, writes the local call record,
                // starts an 800 ms fade on the overlay's root and removes the overlay from the
                // window.
                case voice_disconnected:
                    Log.d("AAA", "CALL DISCONNETED");
                    removeCallStateListener();
                    saveCallRecord();
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
                    alphaAnimation.setDuration(800);
                    mFloatLayout.findViewById(R.id.root_layout).startAnimation(alphaAnimation);
                    if (mFloatLayout != null && mFloatLayout.isAttachedToWindow()) {
                        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                        mWindowManager.removeView(mFloatLayout);
                    }
                    break;
            }
            return false;
        }
    });
    /**
     * Starts as CANCELLED, so an outgoing call that ends before acceptance is recorded as
     * cancelled.
     */
    private CallingState callingState = CallingState.CANCELLED;
    protected boolean isRefused = false;
    private EMCallStateChangeListener.CallError errors;
    private boolean isChangefreeState = false;
    private ImageView swing_card;
    private LinearLayout ll_handsfree, ll_mute;
    private LinearLayout ll_video_control, ll_voice_control;
    private RelativeLayout layout_surface_container;
    private ImageView iv_handup_video;
    private LinearLayout ll_switch_videovoice;
    private LinearLayout ll_switch_carema;
    private RelativeLayout rl_btns;
    private ImageView iv_handup;
    private LinearLayout ll_handup_video;

    private EMCallSurfaceView local_surface;
    private EMCallSurfaceView oppositeSurface;
    private EMVideoCallHelper callHelper;
    private LinearLayout comingBtnContainer;
    private TextView netwrokStatusVeiw;

    protected boolean isAnswered = false;

    /**
     * 0 tags saved call records as voice calls, any other value as video calls.
     */
    protected int callType = 0;
    private LinearLayout voiceContronlLayout;
    private TextView callStateTextView;
    private ImageView iv_switch;
    private boolean isAccepted = false;
    private String voice_connected_pro1;
    private int voice_connected_pro_code;
    private boolean bluetoothA2dpOn;

    /**
     * Reports the meeting status. Whatever the response, even null, it finishes the activity 20000
     * ms later through MSG_VIDEO_FINISH on the call thread. Without a network the listener never
     * runs, so nothing is scheduled.
     */
    public void getUpdateVideoRecord(String mettingid, String status) {
        getNetWorkDate(RequestMaker.getInstance().getUpdateVideoReord(mettingid, status), new OnCompleteListener<UpdateVideoRecordResponse>() {
            @Override
            public void onComplete(UpdateVideoRecordResponse t, String resultString) {
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = MSG_VIDEO_FINISH;
                        handler.sendMessage(message);
                    }
                }, 20000);
            }
        });
    }

    /**
     * Reports the meeting status and ignores the response, leaving the activity open.
     */
    public void getUpdateVideoRecordKill(String mettingid, String status) {
        getNetWorkDate(RequestMaker.getInstance().getUpdateVideoReord(mettingid, status), new OnCompleteListener<UpdateVideoRecordResponse>() {
            @Override
            public void onComplete(UpdateVideoRecordResponse t, String resultString) {
            }
        });
    }

    private String jsonString;
    /**
     * Message code on the call thread for the video-to-voice switch. It is kept apart from the
     * 0–17 call and UI codes.
     */
    private static final int SWITCHVIDEOVOICE = 18;
    protected Handler handler;


    private AudioManager audioManager;
    /**
     * Posted for 50 seconds when a call starts. If it fires, it ends the call through MSG_CALL_END
     * on the call thread.
     */
    Runnable timeoutHangup = new Runnable() {

        @Override
        public void run() {
            handler.sendEmptyMessage(MSG_CALL_END);
        }
    };
    String st1;
    /**
     * Codes 0–6 and 17 go to handler on the call thread. Codes 7–16 go to handlerForVoice for UI
     * updates. All values are distinct, so a code can be moved between handlers without clashing.
     */
    protected final int MSG_CALL_MAKE_VIDEO = 0;
    protected final int MSG_CALL_MAKE_VOICE = 1;
    protected final int MSG_CALL_ANSWER = 2;
    protected final int MSG_CALL_REJECT = 3;
    protected final int MSG_CALL_END = 4;
    protected final int MSG_CALL_RELEASE_HANDLER = 5;
    protected final int MSG_CALL_SWITCH_CAMERA = 6;
    protected final int connecting = 7;
    protected final int connected = 8;
    protected final int accepted = 9;
    protected final int network_unstable = 10;
    protected final int network_normal = 11;
    protected final int voice_pause = 12;
    protected final int voice_resume = 13;
    protected final int disconnected = 14;
    protected final int voice_connected_pro = 15;
    protected final int voice_disconnected = 16;
    protected final int MSG_VIDEO_FINISH = 17;
    /**
     * Set by initIm. It gates list refreshes that may arrive earlier from message callbacks or
     * onResume.
     */
    private boolean isMessageListInited;

    private HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * ACTION_HEADSET_PLUG is sticky, so registering delivers the current plug state right away and
     * routes audio accordingly.
     */
    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter headsetPlugFilter = new IntentFilter();
        headsetPlugFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        registerReceiver(headsetPlugReceiver, headsetPlugFilter);
    }

    /**
     * The "state" extra is 0 for unplugged and 1 for plugged. Unplugging moves audio to the
     * speaker, and plugging in takes it off the speaker. Intents without the extra, or with any
     * other value, are ignored.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        private static final String TAG = "HeadsetPlugReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("state")) {
                if (intent.getIntExtra("state", 0) == 0) {
                    changeToSpeaker();
                } else if (intent.getIntExtra("state", 0) == 1) {
                    changeToHeadset();
                }
            }
        }

    }

    /**
     * Normal mode with the speaker on. It does nothing before createFloatView has fetched
     * audioManager.
     */
    public void changeToSpeaker() {
        if (audioManager == null) {
            return;
        }
        audioManager.setMode(AudioManager.MODE_NORMAL);
        audioManager.setSpeakerphoneOn(true);
        Log.e("2222", "=========6666=========");
    }

    public void changeToHeadset(){
        if (audioManager == null) {
            return;
        }
        audioManager.setSpeakerphoneOn(false);
        Log.e("2222", "=========7777=========");
    }
    /**
     * Routes audio to the earpiece in communication mode from API 11 on, and in-call mode before
     * that. It has no null check, so audioManager must already be set.
     */
    public void changeToReceiver(){
        audioManager.setSpeakerphoneOn(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        } else {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Looks up the message named by the broadcast's "msgId" extra and passes it with the
     * "username" extra to onMessageGetListener. The message is null if the id is unknown locally.
     */
    public class ChartReciver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String msgid11 = intent.getStringExtra("msgId");
            String username11 = intent.getStringExtra("username");
            EMMessage message1 = EMClient.getInstance().chatManager().getMessage(msgid11);
            onMessageGetListener(msgid11, username11, message1, chattype);

        }
    }

    /**
     * Starts the call thread while the activity is being constructed and binds handler to its
     * looper. The call manager's make, answer, reject and end calls therefore run off the UI
     * thread. After MSG_CALL_RELEASE_HANDLER quits this thread, messages sent to handler are
     * dropped.
     */
    HandlerThread callHandlerThread = new HandlerThread("callHandlerThread");
    {
        callHandlerThread.start();
        handler = new Handler(callHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                EMLog.d("EMCallManager CallActivity", "handleMessage ---enter block--- msg.what:" + msg.what);

                switch (msg.what) {

                    case MSG_CALL_MAKE_VIDEO:
                        try {
                            // from is the remote username taken from the intent, and jsonString is
                            // the caller's name and avatar built in createFloatView. If the
                            // service is not ready, its code and message go to the UI handler as a
                            // toast.
                            EMClient.getInstance().callManager().makeVideoCall(from, jsonString);
                        } catch (EMServiceNotReadyException e) {
                            e.printStackTrace();
                            voice_connected_pro1 = e.getMessage();
                            voice_connected_pro_code = e.getErrorCode();
                            handlerForVoice.sendEmptyMessage(voice_connected_pro);
                        }

                        break;

                    case MSG_CALL_MAKE_VOICE:
                        try {
                            EMClient.getInstance().callManager().makeVoiceCall(from, jsonString);
                        } catch (EMServiceNotReadyException e) {
                            e.printStackTrace();
                            voice_connected_pro1 = e.getMessage();
                            voice_connected_pro_code = e.getErrorCode();
                            handlerForVoice.sendEmptyMessage(voice_connected_pro);
                        }

                        break;

                    // Answers only incoming calls. isAnswered is set only after the SDK accepts
                    // the answer. If answering throws, a call record is saved and the method
                    // returns, skipping the exit log.
                    case MSG_CALL_ANSWER:
                        EMLog.d(PrivateDoctorChatActivityWithVoice.TAG, "MSG_CALL_ANSWER");
                        if (ringtone != null) {
                            ringtone.stop();
                        }

                        if (isInComingCall) {
                            try {
                                EMClient.getInstance().callManager().answerCall();
                                isAnswered = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                                saveCallRecord();
                                return;
                            }

                        } else {
                            EMLog.d(PrivateDoctorChatActivityWithVoice.TAG, "answer call isInComingCall:false");
                        }

                        break;

                    case MSG_CALL_REJECT:
                        if (ringtone != null) {
                            ringtone.stop();
                        }

                        try {
                            EMClient.getInstance().callManager().rejectCall();
                        } catch (Exception e) {
                            e.printStackTrace();
                            saveCallRecord();

                            return;
                        }
                        // REFUSED is set only after a successful reject. A failed reject saves the
                        // record with whatever state was current.
                        callingState = CallingState.REFUSED;
                        break;

                    // Silences the looping tone before ending the call. If endCall throws, the
                    // call record is saved locally, because no DISCONNECTED callback may follow.
                    case MSG_CALL_END:
                        if (soundPool != null) {
                            soundPool.stop(streamID);
                        }
                        EMLog.d("EMCallManager", "soundPool stop MSG_CALL_END");
                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                            saveCallRecord();

                            return;
                        }
                        break;

                    // Ends any call, ignoring failures, and drops pending timeouts and call
                    // messages so nothing fires after destruction. It then quits the thread that
                    // is running this very handler.
                    case MSG_CALL_RELEASE_HANDLER:

                        try {
                            EMClient.getInstance().callManager().endCall();
                        } catch (Exception e) {
                        }
                        handler.removeCallbacks(timeoutHangup);
                        handler.removeMessages(MSG_CALL_MAKE_VIDEO);
                        handler.removeMessages(MSG_CALL_MAKE_VOICE);
                        handler.removeMessages(MSG_CALL_ANSWER);
                        handler.removeMessages(MSG_CALL_REJECT);
                        handler.removeMessages(MSG_CALL_END);
                        callHandlerThread.quit();
                        break;

                    case MSG_CALL_SWITCH_CAMERA:
                        EMClient.getInstance().callManager().switchCamera();
                        break;
                    // Stops any looping tone, then finishes the activity. This is reached 20
                    // seconds after a reported network loss.
                    case MSG_VIDEO_FINISH:
                        try {

                            if (soundPool != null) {
                                soundPool.stop(streamID);
                            }

                        } catch (Exception e) {
                        }
                        finish();
                        break;
                    // Sends the SDK's incoming-call broadcast action with isComingCall false and
                    // type "voice". The target is this same remote user, with this user's avatar
                    // and name.
                    case SWITCHVIDEOVOICE:

                        Log.i("啊哈哈", "---1---app received a incoming call-------");
                        Intent intent = new Intent();
                        intent.setAction(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
                        intent.putExtra("isComingCall", false);
                        intent.putExtra("from", from);
                        intent.putExtra("type", "voice");
                        intent.putExtra("head", softApplication.getUserInfo().head_url);
                        intent.putExtra("name", softApplication.getUserInfo().name);
                        sendBroadcast(intent);


                        Log.i("啊哈哈", "---2---app received a incoming call-------");


                        break;
                    // Stores mode "1" and relaunches this activity with a chat record between this
                    // user and from, using the caller's name and avatar. CLEAR_TOP drops any copy
                    // above an existing instance.
                    case 10000:
                        SharedPrefHelper.getInstance().setPrivateDoctorVoice("1");
                        IntoChatVo intoChatVo = new IntoChatVo(softApplication.getUserInfo().mobile, softApplication.getUserInfo().password, from, softApplication.getUserInfo().head_url, softApplication.getUserInfo().name, name, softApplication.getUserInfo().accountid, head, "");
                        Intent intent1 = new Intent(PrivateDoctorChatActivityWithVoice.this, PrivateDoctorChatActivityWithVoice.class);
                        intent1.putExtra("IntoChatVo", intoChatVo);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        PrivateDoctorChatActivityWithVoice.this.startActivity(intent1);
                        break;
                }
                EMLog.d("EMCallManager CallActivity", "handleMessage ---exit block--- msg.what:" + msg.what);
            }

        };
    }

    /**
     * Swaps the two video surfaces on each tap once a call has been accepted. 0 means local
     * preview small and remote large, and 1 means reversed. The initial -1 makes taps before
     * acceptance do nothing.
     */
    private void changeCallView() {
        if (surfaceState == 0) {
            surfaceState = 1;
            EMClient.getInstance().callManager().setSurfaceView(oppositeSurface, local_surface);
        } else if (surfaceState == 1) {
            surfaceState = 0;
            EMClient.getInstance().callManager().setSurfaceView(local_surface, oppositeSurface);
        }
    }

    private int surfaceState = -1;

    private SoundPool soundPool;

    private Ringtone ringtone;
    private boolean isInComingCall;

}
