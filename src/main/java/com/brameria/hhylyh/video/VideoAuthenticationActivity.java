/*
 * Runs a one-to-one video call for authentication. Once permission is granted, either at startup
 * or later through onPermissionGranted, createRoom posts staff and account fields to the server
 * and parses the reply into room credentials. enterRoom then joins a TRTC video-call room and
 * shows the local camera on the main view. After the local user is in, a ring loops until a remote
 * user enters, and from then on the bottom button switches camera instead of hanging up. Remote
 * video is bound to the small view through mRemoteUidList. The call ends through quitRoom, a
 * remote user leaving, an entry error or onDestroy, and each of these goes through exitRoom.
 */
package com.brameria.hhylyh.video;

import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.brameria.hhylyh.R;
import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.framework.spfs.SharedPrefHelper;
import com.brameria.hhylyh.tengxun.webrtc.bussiness.OKHelper;
import com.brameria.hhylyh.util.NoDoubleClickUtils;
import com.brameria.hhylyh.util.ToastUtil;
import com.brameria.hhylyh.video.entity.VideoAuthEntity;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @topic 视频认证
 */
public class VideoAuthenticationActivity extends TRTCBaseActivity {


    /**
     * Shows the local camera preview started in enterRoom.
     */
    private TXCloudVideoView mMainTXCloudVideoView;
    /**
     * The only entry in mRemoteViewList, so at most one remote user's video is drawn.
     */
    private TXCloudVideoView mTXCloudVideoView;
    private TextView mTvBgHandUp;
    private TextView mTvCallStatus;
    /*--------------------------公共的-------------------------*/
    private TRTCCloud mTRTCCloud;
    /**
     * Null until enterRoom; the click handler reaches it only after a remote user entered, which
     * needs enterRoom first.
     */
    private TXDeviceManager mTXDeviceManager;
    /**
     * Starts true to match startLocalPreview(true, ...) in enterRoom.
     */
    private boolean mIsFrontCamera = true;
    /**
     * Remote users with video, in arrival order; entry i is rendered in mRemoteViewList entry i.
     */
    private List<String> mRemoteUidList;
    private List<TXCloudVideoView> mRemoteViewList;
    /**
     * Both ids come from the server reply in enterRoom and stay null until then.
     */
    private String roomId;
    private String userId;
    /**
     * Set by onRemoteUserEnterRoom, not by this user entering; it decides whether the button hangs
     * up or switches camera.
     */
    private boolean isEnterRoom = false;
    private String joinUserId;
    /**
     * Non-null from startMusic until stopMusic releases it.
     */
    private MediaPlayer mediaPlayer;


    @Override
    protected void onPermissionGranted() {
        // Same call as dealLogicAfterInitView makes when permission is already held.
        createRoom(SoftApplication.softApplication.getUserInfo().staffid);
    }

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_video_authentication);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Keeps the screen on for the length of the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initView() {
        mMainTXCloudVideoView = findViewById(R.id.mMainTXCloudVideoView);
        mTvBgHandUp = findViewById(R.id.mTvBgHandUp);
        mTvCallStatus = findViewById(R.id.mTvCallStatus);
        //大屏转小屏
        mTXCloudVideoView = findViewById(R.id.mTXCloudVideoView);
        mRemoteUidList = new ArrayList<>();
        mRemoteViewList = new ArrayList<>();
        mRemoteViewList.add(mTXCloudVideoView);
        initListener();
    }

    private void initListener() {
        mTvBgHandUp.setOnClickListener(view -> {
            if (NoDoubleClickUtils.isDoubleClick()) return;
            // Before a remote user joins, this button hangs up (the server closes the room, then
            // quitRoom leaves it and closes the screen); after onRemoteUserEnterRoom it switches the
            // camera. The flag is flipped first so switchCamera receives the side to change to.
            if (isEnterRoom) {
                mIsFrontCamera = !mIsFrontCamera;
                mTXDeviceManager.switchCamera(mIsFrontCamera);
            } else {
                quitRoom(userId, roomId);
            }
        });
    }

    /**
     * The doctorid argument is sent as staffId; the reply's data block carries the TRTC
     * credentials passed to enterRoom.
     */
    public void createRoom(String doctorid) {
        try {
            JSONObject object = new JSONObject();
            object.put("isAdminCreate", "false");
            object.put("acceptanceStatusEnum", 1001003);
            object.put("staffType", SoftApplication.softApplication.getUserInfo().stafftype);
            object.put("staffId", doctorid);
            object.put("accountId", SoftApplication.softApplication.getUserInfo().accountid);

            RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());
            Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/doctors/acceptance/list").post(body).build();
            // The call is asynchronous, so createRoom returns before the room exists.
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    runOnUiThread(() -> ToastUtil.showToast(VideoAuthenticationActivity.this, "创建房间失败"));
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // OkHttp calls back on a background thread, where the body is read. Toasts
                    // and the TRTC setup in enterRoom are moved to the UI thread.
                    final String body = response.isSuccessful() ? response.body().string() : null;
                    // The lambda below still calls isSuccessful, which only reads the status code
                    // and so still works after close.
                    response.close();
                    runOnUiThread(() -> {
                        if (response.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                VideoAuthEntity entity = gson.fromJson(body, VideoAuthEntity.class);
                                // With no data in the reply nothing happens: no toast, no room,
                                // and the screen stays open.
                                if (entity == null || entity.getData() == null) return;
                                enterRoom(entity.getData());
                            } catch (Exception e) {
                                // Parse errors and exceptions from enterRoom, such as a
                                // non-numeric room id, are only printed.
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.showToast(VideoAuthenticationActivity.this, "创建房间失败");
                        }
                    });
                }
            });

        } catch (Exception e) {
            // Only failures while building the request land here. Network failures reach
            // onFailure, which shows the same toast.
            ToastUtil.showToast(this, "创建房间失败");
        }
    }

    private void enterRoom(VideoAuthEntity.DataBean dataBean) {
        userId = dataBean.getUserId();
        roomId = dataBean.getRoomId();
        mTRTCCloud = TRTCCloud.sharedInstance(this.getApplicationContext());
        // The listener is attached before enterRoom so that onEnterRoom and the remote-user
        // callbacks reach it.
        mTRTCCloud.setListener(new TRTCCloudImplListener(this));
        mTXDeviceManager = mTRTCCloud.getDeviceManager();
        // 配置 TRTC 房间参数
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        // sdkAppId and roomId arrive as strings; Integer.parseInt throws NumberFormatException on
        // non-numeric text, which the catch in createRoom absorbs.
        params.sdkAppId = Integer.parseInt(dataBean.getSdkAppId());
        params.userId = dataBean.getUserId();
        params.roomId = Integer.parseInt(dataBean.getRoomId());
        params.userSig = dataBean.getUserSig();
        params.privateMapKey = dataBean.getPrivateMapKey();
        // 打开摄像头预览
        mTRTCCloud.startLocalPreview(true, mMainTXCloudVideoView);
        mTRTCCloud.startLocalAudio(TRTCCloudDef.TRTC_AUDIO_QUALITY_SPEECH);
        mTRTCCloud.enterRoom(params, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private void startMusic() {
        mediaPlayer = MediaPlayer.create(this, R.raw.callring);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setLooping(true);
        // Playback is started from the prepared listener rather than directly.
        mediaPlayer.setOnPreparedListener(mp -> mediaPlayer.start());
    }

    /**
     * Setting the field to null makes later calls do nothing; it runs from onRemoteUserEnterRoom,
     * onError and onDestroy.
     */
    private void stopMusic() {
        try {
            // The player is stopped if it is still playing, and released in any case.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Sends roomId as a query parameter on a GET. The screen closes only on a successful reply,
     * and a failed request leaves it open.
     */
    public void quitRoom(String userId, String roomId) {
        try {
            JSONObject object = new JSONObject();
            object.put("roomID", roomId);

            Request request = new Request.Builder().header("DN-ACCESS-TOKEN", SharedPrefHelper.getInstance().getTookenValue())
                    .url(SoftApplication.softApplication.getAppInfo().new_service + "/doctors/do/quit/room?roomId=" + roomId)
                    .get().build();
            OKHelper.getInstance().okHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                    runOnUiThread(() -> {
                        if (response.isSuccessful()) {
                            exitRoom();
                            // exitRoom has already nulled mTRTCCloud here, so onDestroy skips a
                            // second teardown.
                            finish();
                        }
                    });
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ring if the screen closes before anyone joined.
        stopMusic();
        // Leaving by back press never went through quitRoom: the room, camera and microphone
        // are released here.
        if (mTRTCCloud != null) exitRoom();
    }

    /**
     * Stops audio and preview, leaves the room and detaches the listener, then drops and destroys
     * the shared instance. A second call skips the block and only destroys the shared instance
     * again.
     */
    private void exitRoom() {
        if (mTRTCCloud != null) {
            mTRTCCloud.stopLocalAudio();
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
            mTRTCCloud.setListener(null);
        }
        mTRTCCloud = null;
        TRTCCloud.destroySharedInstance();
    }

    @Override
    public void dealLogicAfterInitView() {
        // Without permission, createRoom waits for onPermissionGranted.
        if (checkPermission()) createRoom(SoftApplication.softApplication.getUserInfo().staffid);
    }

    @Override
    public void onClickEvent(View view) {

    }

    /**
     * An inner class, so most callbacks use the activity's fields directly; only onError goes
     * through the weak reference.
     */
    private class TRTCCloudImplListener extends TRTCCloudListener {

        private final WeakReference<VideoAuthenticationActivity> mContext;

        public TRTCCloudImplListener(VideoAuthenticationActivity activity) {
            mContext = new WeakReference<>(activity);
        }

        @Override
        public void onEnterRoom(long elapsed) {
            super.onEnterRoom(elapsed);
            dismissProgressDialog();
            // The ring marks waiting for the other side and stops in onRemoteUserEnterRoom.
            startMusic();
        }

        @Override
        public void onRemoteUserEnterRoom(String userId) {
            joinUserId = userId;
            stopMusic();
            isEnterRoom = true;
            // setCompoundDrawables does not measure the drawable itself, so bounds are set to its
            // minimum size first.
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_switch_over);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvBgHandUp.setCompoundDrawables(null, drawable, null, null);
            mTvBgHandUp.setText("切换");
        }

        @Override
        public void onRemoteUserLeaveRoom(String userId, int reason) {
            // Any remote user leaving ends the call for this side.
            exitRoom();
            finish();
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            // Duplicate reports return early. Example: "A" becomes available and is appended at
            // index 0, so refresh binds it to the small view; when "A" becomes unavailable its
            // stream is stopped, it is removed, and refresh hides the view.
            int index = mRemoteUidList.indexOf(userId);
            if (available) {
                if (index != -1) {
                    return;
                } else {
                    joinUserId = userId;
                    mRemoteUidList.add(userId);
                }
            } else {
                if (index == -1) {
                    return;
                } else {
                    mTRTCCloud.stopRemoteView(userId);
                    mRemoteUidList.remove(index);
                }
            }
            refreshRemoteVideoViews();
        }

        /**
         * Pairs views and ids by index: a view with no id is hidden, and ids beyond the view count
         * get no view. With one view and ids "A" and "B", only "A" is shown, using the small
         * stream.
         */
        private void refreshRemoteVideoViews() {
            for (int i = 0; i < mRemoteViewList.size(); i++) {
                if (i < mRemoteUidList.size()) {
                    String userId = mRemoteUidList.get(i);
                    mRemoteViewList.get(i).setVisibility(View.VISIBLE);
                    mTRTCCloud.startRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SMALL, mRemoteViewList.get(i));
                } else {
                    mRemoteViewList.get(i).setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            // If the activity is already gone, the error is dropped.
            VideoAuthenticationActivity activity = mContext.get();
            if (activity != null) {
                Toast.makeText(activity, "onError: " + errMsg + "[" + errCode + "]", Toast.LENGTH_SHORT).show();
                // entering the room failed
                if (errCode == -3301) {
                    // Other error codes only show the toast and keep the call running.
                    activity.exitRoom();
                    stopMusic();
                    finish();
                }
            }
        }
    }
}
