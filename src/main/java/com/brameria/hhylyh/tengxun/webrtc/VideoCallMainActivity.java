/*
 * Shows the rooms that are waiting to be answered and lets a logged-in staff member enter one and
 * start a video call. A Timer posts a message to the main-thread handler every two seconds. While
 * the activity is active and logged in, each tick POSTs a room-list request with OkHttp and
 * rebuilds the list and the ringing state from the answer. Login comes either from a stored
 * signature younger than 80 days or from the OKHelper callbacks this activity registers for in
 * onCreate and removes in onDestroy. Tapping a room checks permissions, enters through OKHelper
 * and on success opens AnswerVideoActivity for result. The flags bLogin, isPause,
 * isCheckPermission and isInEnterRoom are shared by these paths and decide when polling, ringing
 * and room entry may happen.
 */
package com.brameria.hhylyh.tengxun.webrtc;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brameria.hhylyh.util.DialogUtil;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.activity.BaseActivity;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.main.activity.VideoSetActivity;
import com.brameria.hhylyh.main.bean.CommonBean;
import com.brameria.hhylyh.service.RingService;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.EnterRoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.LoginInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.RoomInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.model.UserInfo;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.EnterRoomView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.ExitRoomView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.SyncRoomListView;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.view.SyncUserInfoView;
import com.brameria.hhylyh.tengxun.webrtc.trtcsdk.view.LoginView;
import com.brameria.hhylyh.tengxun.webrtc.trtcsdk.view.OfflineView;
import com.brameria.hhylyh.tengxun.webrtc.ui.Constants;
import com.brameria.hhylyh.tengxun.webrtc.ui.adapter.RoomAdapter;
import com.brameria.hhylyh.tengxuncallvideo.ui.utils.DlgMgr;
import com.brameria.hhylyh.util.VideoNoDoubleClickUtils;
import com.brameria.hhylyh.utils.GsonUtil;
import com.brameria.hhylyh.utils.StatusBarUtil;
import com.brameria.hhylyh.util.StringUtil;
import com.brameria.hhylyh.video.AnswerVideoActivity;
import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetExecutor;
import com.network.netmanager.common.NetResponseListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class VideoCallMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, SyncUserInfoView, SyncRoomListView, EnterRoomView, ExitRoomView, LoginView, OfflineView {

    private ListView lvRoomList;
    private RoomAdapter adapter;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last room list parsed from a successful poll. It is null until the first success, replaced
     * by a new list on each success, and cleared in place on failures and in onResume.
     */
    private ArrayList<RoomInfo> rooms;
    /**
     * Room chosen in the list. It is stored before the permission check so that enterVideoRoom,
     * whether called directly or from the permission result, uses the same room, and it is read
     * again when the enter callback arrives.
     */
    private RoomInfo roomInfo;
    /**
     * Set by onSyncSuccess; onEnterRoomInfo reads its SDK app id and user signature and returns
     * before launching the call while it is null.
     */
    private LoginInfo loginInfo;
    private String userName;
    private String userSourceType;
    private TextView tv_message;
    private String keywordStr;
    /**
     * Blocks a second enter request while one is pending; only onEnterRoomInfo and
     * onEnterRoomFailed clear it.
     */
    private volatile boolean isInEnterRoom = false;
    /**
     * Set by login sync or SDK login success and never reset here; until then ticks skip the
     * request and list taps only show a wait message.
     */
    private boolean bLogin = false;
    private MediaPlayer mediaPlayer;
    /**
     * Room description string taken from the selected RoomInfo in enterVideoRoom and copied onto
     * the EnterRoomInfo that the enter callback delivers.
     */
    private String enterRoomInfo = "";
    /**
     * True while paused, destroyed or in a call; it stops polling requests and makes a parsed
     * non-empty list stop the ring instead of starting it.
     */
    private boolean isPause = false;
    /**
     * Marks a permission request in flight; both permission results, each checkPermission call and
     * a completed room entry clear it.
     */
    private boolean isCheckPermission = false;
    private boolean isSound = true;
    private TextView tvCreate;

    /**
     * Granted results of one enter-room permission request; reset to 0 after each such result so
     * the next request starts from zero.
     */
    int mGrantedCount = 0;
    //轮询任务
    private TimerTask task;
    /**
     * Single polling timer, cancelled in onDestroy; a cancelled Timer rejects any further schedule
     * call.
     */
    private final Timer timer = new Timer();
    /**
     * Message code sent by the polling task; handleMessage ignores every other code.
     */
    public static final int GET_BET_DATA = 180092929;
    /**
     * mCount1 and mCount2 count network and HTTP failures and are only logged; mCount3 counts
     * failures reported in the response body and finishes the activity when it reaches 3.
     */
    private int mCount1 = 0, mCount2 = 0, mCount3 = 0;
    /**
     * Built with the no-argument constructor while the activity is created, so messages sent from
     * the Timer thread are handled on the main looper. Each tick is logged even when the request
     * is skipped.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_BET_DATA) {
                // 在这调用接口，刷新列表数据
                if (!isPause && bLogin) {
                    doRequest();
                }
                Log.i("zhuds", "======轮询开启=======");
            }
        }
    };

    private boolean isOpenGrabOrder = false;
    /**
     * Optional one-second adapter refresh timer, owned by startTimer and removeTimer; null when it
     * is not running.
     */
    Timer countTimer = null;
    /**
     * Permission explanation dialog; dismissed when either permission result arrives.
     */
    Dialog permissionDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_video);
        StatusBarUtil.setStatusBarColor(this, Color.parseColor("#FFFFFF"));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only staff of type "1005" run the grab-order service check, which works asynchronously
        // and only shows a loading dialog and messages.
        if(SoftApplication.softApplication.getUserInfo().stafftype.equals("1005")){
            checkGrabOrderServiceNet();
        }
        //创建定时器

        initTimerTask();
        lvRoomList = (ListView) findViewById(R.id.lv_room_list);
        final ImageButton btnBack = (ImageButton) findViewById(R.id.rtc_double_room_back_button);
        tv_message = (TextView) findViewById(R.id.tv_message);
        TextView tv_tv_set = findViewById(R.id.tv_tv_set);
        tv_tv_set.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(VideoCallMainActivity.this, VideoSetActivity.class));
            }
        });
        lvRoomList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Repeated taps are dropped by the double-click guard before any state changes.
                if (!VideoNoDoubleClickUtils.isDoubleClick()) {
                    if (!bLogin) {
                        DlgMgr.showMsg(getContext(), "请先等待登录成功");
                        return;
                    }
                    // The item is read from the adapter at the tapped position and kept in
                    // roomInfo, because when permissions are missing the entry only continues
                    // later from onRequestPermissionsResult.
                    roomInfo = (RoomInfo) adapterView.getAdapter().getItem(i);
                    // A false result means a request was sent; the REQ_PERMISSION_CODE1 result
                    // then calls enterVideoRoom only if every requested permission was granted.
                    if (checkPermission(Constants.REQ_PERMISSION_CODE1)) {
                        enterVideoRoom();
                    }
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_list);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.title_bg));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The scroll listener lets a pull-to-refresh start only when the list is at its top.
        lvRoomList.setOnScrollListener(onScrollListener);

        //判断具备什么权限（存储、相机、语音）。
        checkPermission(Constants.REQ_PERMISSION_CODE);
        // These four registrations are removed again in onDestroy.
        OKHelper.getInstance().addLoginView(this);
        OKHelper.getInstance().addRoomListView(this);
        OKHelper.getInstance().addEnterRoomView(this);
        OKHelper.getInstance().addExitRoomView(this);
        UserInfo.getInstance().getCache(this);
        String staffid = SoftApplication.softApplication.getUserInfo().staffid;
        // A login info request is sent here in every case, and again below when the stored
        // signature is too old, absent or not valid JSON.
        OKHelper.getInstance().getLoginInfo(staffid);
        // With a signature under 80 days old, the stored JSON becomes a LoginInfo and goes
        // straight to onSyncSuccess, which marks the user logged in without waiting for the
        // network.
        if (verifyTheSignatureEffective()) {
            String tencentVideoSignatureData = SharedPrefHelper.getInstance().getTencentVideoSignatureData();
            if (StringUtil.isNotNull(tencentVideoSignatureData)) {
                try {
                    JSONObject jsonObject = new JSONObject(tencentVideoSignatureData);
                    onSyncSuccess(new LoginInfo(jsonObject));
                } catch (Exception e) {
                    e.printStackTrace();
                    OKHelper.getInstance().getLoginInfo(staffid);
                }
            } else {
                OKHelper.getInstance().getLoginInfo(staffid);
            }

        } else {
            OKHelper.getInstance().getLoginInfo(staffid);
        }

        sendBroadcasts();
    }

    /**
     * Sends a plain broadcast with only an action string and no extras.
     */
    private void sendBroadcasts() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.brameria.hhylyh.receiver.PushMessageReceiverCancle");
        sendBroadcast(mIntent);
    }

    /**
     * Guarded by isInEnterRoom, it shows a loading dialog and records the room host and the fields
     * the enter callback needs, then asks OKHelper to enter. The flag and dialog are cleared only
     * by onEnterRoomInfo or onEnterRoomFailed.
     */
    private void enterVideoRoom() {
        if (isInEnterRoom) {
            return;
        }
        isInEnterRoom = true;
        com.brameria.hhylyh.util.DialogUtil.showLoadingDialog(this);
        UserInfo.getInstance().setCurRoomHost(roomInfo.getCreator());
        enterRoomInfo = roomInfo.getRoomInfo();
        userName = roomInfo.userName;
        userSourceType = roomInfo.userSourceType;
        // The Handler belongs to the calling thread, the main thread for a click or a permission
        // result, so enterRoom runs there 2000 ms later with roomInfo as it is at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                OKHelper.getInstance().enterRoom(roomInfo);
            }
        }, 2000);

    }

    /**
     * True while the stored signature time is at most 80 days before now.
     */
    private boolean verifyTheSignatureEffective() {
        long tencentVideoSignatureTime = SharedPrefHelper.getInstance().getAnchor4TencentVideoSignatureTime();
        long currentTimeMillis = System.currentTimeMillis();
        // 判断过期时间跟当前时间的间隔是否超过80天 如果 真 意味着 签名过期 或者 签名不存在 需要重新获取 如果 假 意味着 签名有效，可以直接使用
        boolean cycleThanExpired = currentTimeMillis - tencentVideoSignatureTime > 80 * 24 * 60 * 60 * 1000f;

        return !cycleThanExpired;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the task is rebuilt; the final timer is shared and reused.
        if (task == null) {
            initTimerTask();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume empties the shown list so rooms from before the pause are not offered; the
        // next poll fills it again.
        if (rooms != null && adapter != null) {
            rooms.clear();
            adapter.updateList(rooms);
            adapter.notifyDataSetChanged();
        }

        isPause = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A permission request pauses the activity, so returning early keeps polling and ringing
        // going while the user answers.
        if (isCheckPermission) {
            return;
        }
        isPause = true;
        pauseRing();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both timers stop, and isPause is set so that any tick already queued on the handler
        // skips its request.
        timer.cancel();
        removeTimer();
        isPause = true;
        Log.i("zhuds", "=======onDestroy=======");
        handler.removeMessages(0);
        pauseRing();
        stopRing();
        OKHelper.getInstance().removeLoginView(this);
        OKHelper.getInstance().removeRoomListView(this);
        OKHelper.getInstance().removeEnterRoomView(this);
        OKHelper.getInstance().removeExitRoomView(this);
    }

    @Override
    public void dealLogicBeforeInitView() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void setContentLayout() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void dealLogicAfterInitView() {

    }

    @Override
    public void onRefresh() {
        // Only hides the spinner; the list is refreshed by the two-second poll, not by this
        // gesture.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView absListView, int i) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            View firstView = view.getChildAt(firstVisibleItem);
            // The gesture is enabled only when the first item is visible and its top edge is at 0,
            // or when there is no child yet.
            if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
                mSwipeRefreshLayout.setEnabled(true);
            } else {
                mSwipeRefreshLayout.setEnabled(false);
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case Constants.REQ_PERMISSION_CODE1:
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                isCheckPermission = false;
                // Counts granted results. For example, with two permissions requested and one
                // granted the count is 1, not 2, so entry is refused.
                for (int ret : grantResults) {
                    if (ret == PackageManager.PERMISSION_GRANTED) {
                        mGrantedCount++;
                    }
                }

                if (mGrantedCount == permissions.length) {
                    enterVideoRoom();
                } else {
                    Toast.makeText(this, "用户没有允许需要的权限，加入通话失败", Toast.LENGTH_SHORT).show();
                }
                // Reset so the next enter request counts from zero.
                mGrantedCount = 0;
                break;
            case Constants.REQ_PERMISSION_CODE:
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                isCheckPermission = false;
                // At startup any denied permission shows a toast and finishes the activity.
                for (int ret : grantResults) {
                    if (ret == PackageManager.PERMISSION_GRANTED) {
                        Log.d("zhuds", "=========权限=====VideoCallMainActivity====");
                    } else {
                        ToastUtil.showToast(VideoCallMainActivity.this, "用户没有允许需要的权限，使用可能会受到限制！");
                        VideoCallMainActivity.this.finish();

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSyncSuccess(LoginInfo loginInfo) {
        // The user id and the nickname are both set to the login user id, then written to the
        // cache.
        UserInfo.getInstance().setUserId(loginInfo.getUserId());
        UserInfo.getInstance().setNickName(loginInfo.getUserId());
        UserInfo.getInstance().writeToCache(VideoCallMainActivity.this);
        // From here polling ticks send requests and list taps may enter rooms.
        bLogin = true;
        this.loginInfo = loginInfo;
    }

    @Override
    public void onSyncRoomList(final List<RoomInfo> roomList) {
        // Before login the list stays hidden and only the message view shows, whatever list
        // arrives.
        if (!bLogin) {
            lvRoomList.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
        } else {
            // The adapter is created on first use and reused afterwards, whether this callback or
            // a poll creates it.
            if (adapter == null) {
                adapter = new RoomAdapter(this, roomList);
                lvRoomList.setAdapter(adapter);
            } else {
                adapter.updateList(roomList);
            }
            adapter.notifyDataSetChanged();

            if (roomList != null && roomList.size() > 0) {
                tv_message.setVisibility(View.GONE);
                lvRoomList.setVisibility(View.VISIBLE);

            } else {
                tv_message.setVisibility(View.VISIBLE);
                lvRoomList.setVisibility(View.GONE);

            }

        }

    }

    /**
     * Cancels and drops the refresh timer so that a later startTimer creates a new one.
     */
    public void removeTimer() {
        if (countTimer != null) {
            countTimer.cancel();
            countTimer = null;
        }
    }

    /**
     * Calls adapter.notifyDataSetChanged on the Timer thread every second, starting after 1 ms;
     * adapter must already be set when it runs.
     */
    public void startTimer() {
        if (countTimer == null) {
            countTimer = new Timer();
        }
        countTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 1, 1000);
    }


    @Override
    public void onBizGetEnterRoomInfo(EnterRoomInfo enterRoomInfo) {

    }

    @Override
    public void onSyncFailed(int errorCode, String strErrorInfo) {
        // A failed login sync shows the blocking dialog that finishes the activity.
        showLoginDialog();

    }

    @Override
    public void onEnterRoomInfo(EnterRoomInfo enterRoomInfo) {
        // The result is ignored when no room was selected.
        if (roomInfo == null)
            return;
        isInEnterRoom = false;
        com.brameria.hhylyh.util.DialogUtil.dismissDialog();
        // Only a result that carries a private map key leads into the call; without one, the
        // dialog is dismissed and nothing else happens.
        if (enterRoomInfo.getPrivateMapKey() != null) {
            // isPause is set before the call opens so that polling and ringing stay off while it
            // lasts.
            isPause = true;
            enterRoomInfo.setRoomInfo(this.enterRoomInfo);
            enterRoomInfo.userName = userName;
            // Strips the "user_" prefix; for example "user_42" becomes "42".
            enterRoomInfo.userId = roomInfo.userID.replace("user_", "");
            enterRoomInfo.meetingID = this.roomInfo.meetingID;
            enterRoomInfo.roomType = roomInfo.roomType;
            enterRoomInfo.roomCreator = roomInfo.roomCreator;
            enterRoomInfo.enterType = roomInfo.enterType;
            enterRoomInfo.roomCreatorType = roomInfo.roomCreatorType;
            // A missing source type is passed on as an empty string.
            if (userSourceType == null) {
                enterRoomInfo.userSourceType = "";
            } else {
                enterRoomInfo.userSourceType = userSourceType;
            }
            Log.i("zhuds", "======onEnterRoomInfo=========");
            if (loginInfo == null)
                return;
            UserInfo.getInstance().setCurRoomInfo(enterRoomInfo);
            // The host flag is true when the logged-in user id equals the host stored in
            // enterVideoRoom from the room creator.
            UserInfo.getInstance().setHost(UserInfo.getInstance().getUserId().equals(UserInfo.getInstance().getCurRoomHost()));
            UserInfo.getInstance().setSdkId(loginInfo.getSdkAppId());
            UserInfo.getInstance().setUserSig(loginInfo.getUserSig());
            isCheckPermission = false;
            pauseRing();
            Intent intent = new Intent(VideoCallMainActivity.this, AnswerVideoActivity.class);
            intent.putExtra("roomCreator", roomInfo.roomCreator);
            intent.putExtra("patienId", roomInfo.getPatientId());
            intent.putExtra("carefulMatter", roomInfo.getCarefulMatter());
            intent.putExtra("userName", roomInfo.userName);
            // Request code 200 is matched in onActivityResult.
            startActivityForResult(intent, 200);
        }

    }

    @Override
    public void onEnterRoomFailed(int errorCode, String strErrorInfo) {
        isInEnterRoom = false;
        com.brameria.hhylyh.util.DialogUtil.dismissDialog();
        Log.i("zhuds", "=======onEnterRoomFailed===VideoCallMainActivity====" + errorCode + "==========" + strErrorInfo);
        // Each known error code gets its own message. 5001 also stops the ring and empties the
        // list in place, which needs rooms and adapter to exist.
        if (errorCode == 3) {
            DlgMgr.showMsg(getContext(), "对方已挂断");
        } else if (errorCode == 5001) {//抢单状态 错误码
            ToastUtil.showToast(getContext(), "房间已有医生接诊");
            pauseRing();
            rooms.clear();
            adapter.updateList(rooms);
            adapter.notifyDataSetChanged();
        } else if (errorCode == -440001) {//房间已被接诊 错误码
            ToastUtil.showToast(getContext(), "该房间已被接诊");
        } else {
            DlgMgr.showMsg(getContext(), "进入房间失败，请重新进入房间");
        }

        // The ring is stopped on every failure path.
        pauseRing();
    }

    @Override
    public void onSyncRoomFailed(int errorCode, String strErrorInfo) {
        Log.i("zhuds", "=======onSyncRoomFailed=======");

    }

    @Override
    public void onQuitRoomResult(int errorCode, String strErrorInfo) {
        Log.i("zhuds", "=======onQuitRoomResult=======" + errorCode + "|" + strErrorInfo);
    }

    @Override
    public void onLoginSuccess(String strAccount) {
        Log.i("zhuds", "======sdk=====onLoginSuccess========="+strAccount);
        // SDK login success also opens polling and room entry.
        bLogin = true;
        UserInfo.getInstance().isFirstInstall();
    }

    @Override
    public void onLoginFailed(String strAccount, int errorCode, String strErrorInfo) {
        Log.i("zhuds", "======sdk=====onLoginFailed=======+login failed:==" + strAccount + "|" + errorCode + "|" + strErrorInfo);
        // A failed SDK login shows the same blocking dialog that finishes the activity.
        showLoginDialog();
    }

    /**
     * Returns true at once below API 23 or when all four permissions are held. Otherwise it shows
     * the explanation dialog and requests only the missing permissions, with type as the request
     * code, then returns false. The outcome arrives in onRequestPermissionsResult: REQ_PERMISSION_CODE1 enters the
     * room, REQ_PERMISSION_CODE is the startup check.
     */
    private boolean checkPermission(int type) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList<>();
            if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.CAMERA);
            }

            if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.RECORD_AUDIO);
            }

            if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            // Reset before the request so that a call with nothing missing leaves the flag false.
            isCheckPermission = false;
            if (lackedPermission.size() != 0) {
                // Stays true until a permission result, a completed room entry or the next check
                // clears it. While it is true, onPause does not set isPause.
                isCheckPermission = true;
                // request all need permissions
                permissionDialog = DialogUtil.showPermissionDialog(this, getString(R.string.permission_phone_audio));
                // Only the missing permissions are requested, so grantResults later has the same
                // length as this array.
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                ActivityCompat.requestPermissions(this, requestPermissions, type);
                return false;
            }
        }
        return true;
    }

    /**
     * Creates a looping player for the raw ring file on the music stream, and the prepared
     * listener starts playback.
     */
    private void initSound() {
        Log.d("zhuds", "=========initSound========");
        mediaPlayer = MediaPlayer.create(this, R.raw.callring);//这里放置要播放的文件
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true);//设置循环
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
    }

    @Override
    public void onOffline(int code, final String strMsg) {
        ToastUtil.showToast(VideoCallMainActivity.this, "您的账号在其它地点登录");
        finish();
    }
    /**
     * Error dialog for login or sync failure that cannot be cancelled; its only button finishes
     * the activity.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCallMainActivity.this, R.style.full_dlg);
        builder.setTitle("网络异常");
        builder.setMessage("请重新进入全职视频");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                VideoCallMainActivity.this.finish();
            }
        });
        builder.setCancelable(false).create();
        builder.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A call screen that returns RESULT_OK leads to the reminder dialog; other results are
        // only logged.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                showVideoDialog("请您在20分钟内通过电脑端完成病历上传");
            }
            Log.i("zhuds", "=======视频页面返回1====");
        }
    }

    /**
     * TimerTask runs on the Timer thread, so each tick only posts GET_BET_DATA to handler and
     * touches no views. The first tick comes after 1000 ms, then one every 2000 ms.
     */
    private void initTimerTask() {
        task = new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = GET_BET_DATA;
                handler.sendMessage(message);
            }
        };
        timer.schedule(task, 1000, 2000);
    }

    private void doRequest() {
        try {
            String tookenValue = SharedPrefHelper.getInstance().getTookenValue();
            // Without an access token the activity finishes instead of polling.
            if (tookenValue.equals("") || tookenValue.isEmpty()) {
                finish();
            } else {
                ZhugeHelper.refreshRoomListStart();
                String isparttime = SoftApplication.softApplication.getUserInfo().isparttime;
                JSONObject jsonObject = new JSONObject();
                // Fixed filter fields plus the user's staff type and id; isparttime is sent only
                // when it is not empty.
                jsonObject.put("isOrderPool", "1");
                jsonObject.put("roomType", "1");
                jsonObject.put("roomCreatorType", "user");
                jsonObject.put("enterType", SoftApplication.softApplication.getUserInfo().stafftype);
                jsonObject.put("enterId", SoftApplication.softApplication.getUserInfo().staffid);
                if (StringUtil.isNotNull(isparttime)) {
                    jsonObject.put("isparttime", isparttime);
                }

                Log.i("zhuds", "========房间列表参数========" + jsonObject.toString());
                RequestBody body = RequestBody.create(MediaType.parse("application/json")
                        , jsonObject.toString());

                // The access token and the app version go in headers, and the JSON body is POSTed
                // to the room-list path on the service base URL.
                Request request = new Request.Builder()
                        .url(SoftApplication.softApplication.getAppInfo().new_service + "/interrogation/tencent/account/video/room/list")
                        .addHeader("DN-ACCESS-TOKEN", tookenValue)
                        .addHeader("appversion", SoftApplication.softApplication.getAppVersionName())
                        .post(body)
                        .build();

                Log.i("zhuds", "getRoomList->" + "url: " + request.url().toString());

                // enqueue calls back on an OkHttp worker thread, so every view change below goes
                // through runOnUiThread.
                OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        ZhugeHelper.refreshRoomListFailed();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Log.i("zhuds", "=======房间列表刷新失败=======" + e.getMessage());
                                // Network failures also empty the shown list and stop the ring,
                                // but they never finish the activity.
                                mCount1 = mCount1 + 1;
                                if (rooms != null && adapter != null) {
                                    rooms.clear();
                                    adapter.updateList(rooms);
                                    adapter.notifyDataSetChanged();
                                    pauseRing();
                                }
                                Log.i("zhuds", "=======房间列表刷新失败mCount1=======" + mCount1);

                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        if (!response.isSuccessful()) {
                            ZhugeHelper.refreshRoomListFailed();
                            // The response is closed at once; only its status message is read
                            // later, and never its body.
                            response.close();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    if (!response.message().isEmpty()) {
                                        ToastMessage(response.message());
                                    }
                                    if (rooms != null && adapter != null) {
                                        rooms.clear();
                                        adapter.updateList(rooms);
                                        adapter.notifyDataSetChanged();
                                        pauseRing();
                                    }
                                    mCount2 = mCount2 + 1;
                                    Log.i("zhuds", "=======房间列表刷新失败mCount4=======" + mCount2);

                                }
                            });


                        } else {
                            try {
                                // The body is read on the worker thread, and parseRoomList moves
                                // all view work to the UI thread; a read failure is only printed.
                                parseRoomList(response.body().string());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

            }
        } catch (Exception e) {

        }
    }

    /**
     * Posts to the UI thread and turns the response into list and ring state; any parse exception
     * is dropped and the views stay as they were.
     */
    private void parseRoomList(final String rsp) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try {
                    Log.i("zhuds", "parseRoomList->" + "rsp: " + rsp);
                    // A response whose top-level value is not an object throws here and is ignored
                    // by the empty catch.
                    JSONObject jsonObject = (JSONObject) new JSONTokener(rsp).nextValue();
                    int code = jsonObject.getInt("code");
                    if (code != 0) {
                        ZhugeHelper.refreshRoomListFailed();
                        String message = jsonObject.getString("message");
                        if (!message.isEmpty()) {
                            ToastMessage(message);
                        } else {
                            ToastMessage("房间列表刷新失败");
                        }
                        Log.i("zhuds", "=======房间列表刷新失败2=======");
                        if (rooms != null && adapter != null) {
                            rooms.clear();
                            adapter.updateList(rooms);
                            adapter.notifyDataSetChanged();
                            pauseRing();
                        }
                        mCount3 = mCount3 + 1;
                        // Only the third failure reported in the body finishes the activity.
                        // Successes do not reset the count, so the failures need not come in a
                        // row.
                        if (mCount3 == 3) {
                            Log.i("zhuds", "=======房间列表刷新失败mCount=======" + mCount3);
                            finish();
                        }

                    } else {
                        JSONArray array = jsonObject.getJSONArray("data");
                        // Each success builds a new list and hands it to the adapter; for example,
                        // a data array of three objects gives three RoomInfo entries.
                        rooms = new ArrayList<>();
                        rooms.clear();
                        for (int i = 0; i < array.length(); i++) {
                            rooms.add(new RoomInfo(array.getJSONObject(i)));
                        }
                        if (rooms != null && rooms.size() > 0) {
                            ZhugeHelper.refreshRoomListEnd(rooms);
                            tv_message.setVisibility(View.GONE);
                            lvRoomList.setVisibility(View.VISIBLE);
                            if (adapter == null) {
                                adapter = new RoomAdapter(VideoCallMainActivity.this, rooms);
                                lvRoomList.setAdapter(adapter);
                            } else {
                                adapter.updateList(rooms);
                            }
                            adapter.notifyDataSetChanged();
                            // Rooms waiting start the ring unless the activity is paused, in which
                            // case the ring is stopped.
                            if (!isPause) {
                                startRing();
                            } else {
                                pauseRing();
                            }
                        } else {
                            // An empty list hides the ListView, shows the message view and stops
                            // the ring.
                            ZhugeHelper.refreshRoomListEnd(null);
                            lvRoomList.setVisibility(View.GONE);
                            tv_message.setVisibility(View.VISIBLE);
                            if (adapter != null) {
                                adapter.updateList(rooms);
                                adapter.notifyDataSetChanged();
                            }
                            pauseRing();
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Asks RingService to play by starting it with an "action" extra.
     */
    private void startRing() {
        Intent intent = new Intent(this, RingService.class);
        intent.putExtra("action", "play");
        startService(intent);
    }

    private void stopRing() {
        Intent intent = new Intent(this, RingService.class);
        intent.putExtra("action", "stop");
        startService(intent);
    }

    /**
     * Sends the same "stop" action as stopRing.
     */
    private void pauseRing() {
        Intent intent = new Intent(this, RingService.class);
        intent.putExtra("action", "stop");
        startService(intent);
    }

    /**
     * Shows the message on the UI thread and skips an empty one, so callers on any thread may use
     * it.
     */
    private void ToastMessage(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!message.isEmpty()) {
                    ToastUtil.showToast2(VideoCallMainActivity.this, message);
                }
            }
        });

    }

    /**
     * Information dialog that cannot be cancelled; its button only dismisses it.
     */
    private void showVideoDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoCallMainActivity.this, R.style.full_dlg);
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setNegativeButton("我知道了", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setCancelable(false).create();
        builder.show();

    }
    /**
     * 查询抢单制服务类型 getServerByAccount
     */
    private void checkGrabOrderServiceNet() {
        // The loading dialog is dismissed on success, on network error and when building the
        // request throws.
        com.brameria.hhylyh.util.DialogUtil.showLoadingDialog(this);
        String url = SoftApplication.softApplication.getAppInfo().new_service + "/doctors/doc-server/getServerByAccount";
        try {
            Map<String, String> params = new HashMap<String, String>();
            params.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);
            // The account id and the fixed directory id "1009" are sent as form parameters.
            params.put("directoryId","1009");
            NetExecutor.getInstance().formRequest(0, url, null,params,0, "", null,
                    new NetResponseListener() {
                        @Override
                        public void onNetResponse(BaseNetResponse response) {//成功的返回
                            com.brameria.hhylyh.util.DialogUtil.dismissDialog();
                            if (response != null && response.getExtra() != null) {
                                String stringExtra = (String) response.getExtra();
                                // The response extra is parsed with Gson into CommonBean; a null
                                // response or extra is skipped silently.
                                CommonBean commonBean = GsonUtil.getGsonInfo().fromJson(stringExtra, CommonBean.class);

                                if (commonBean.code == 0) {
                                    // With code 0, a data value present but not "1" shows a
                                    // warning; a non-zero code shows the server message.
                                    if (commonBean.data != null && !commonBean.data.equals("1")){
                                        ToastUtil.showToast(VideoCallMainActivity.this, "您未开启抢单制视频服务");
                                    }
                                }else{
                                    ToastUtil.showToast(VideoCallMainActivity.this, commonBean.message);
                                }
                            }
                        }
                        @Override
                        public void onNetError(BaseNetResponse response) {
                            com.brameria.hhylyh.util.DialogUtil.dismissDialog();
                            Toast.makeText(VideoCallMainActivity.this, "服务器异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });

        } catch (Exception e) {
            com.brameria.hhylyh.util.DialogUtil.dismissDialog();
            e.printStackTrace();
        }
    }

    private Context getContext() {
        // Returns the activity itself, used as the Context for dialogs and toasts.
        return this;
    }

    @Override
    public void onBizGetEnterRoomFailed(int errCode, String errMsg) {

    }
}
