// Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloud: the process-wide real-time audio/video room client,
// without Tencent's server, camera or sound. enterRoom calls the listener's onEnterRoom at once, exitRoom its
// onExitRoom; no remote user joins, and nothing is captured, sent or drawn.
package com.tencent.trtc;

import android.content.Context;
import android.util.Log;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class TRTCCloud {
    private static final String TAG = "TRTCCloud";
    private static TRTCCloud sharedInstance;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams roomParams;
    private boolean localAudio;
    private boolean localAudioMuted;
    private TXCloudVideoView localView;

    private TRTCCloud() {
    }

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new TRTCCloud();
        }
        return sharedInstance;
    }

    public static synchronized void destroySharedInstance() {
        sharedInstance = null;
    }

    /**
     * Ignored; real TRTC switches console logging.
     */
    public static void setConsoleEnabled(boolean enabled) {
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        long start = System.currentTimeMillis();
        roomParams = params;
        Log.i(TAG, "enterRoom " + params.roomId + " as " + params.userId);
        if (listener != null) {
            // Called at once, on the caller's thread, with max(1, elapsed ms), so always success;
            // real TRTC reports later, after its server answers.
            listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
        }
    }

    public void exitRoom() {
        if (roomParams == null) {
            return;
        }
        roomParams = null;
        if (listener != null) {
            listener.onExitRoom(0);
        }
    }

    /**
     * Only keeps the view; real TRTC opens the camera and draws its picture there.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.switchCamera(frontCamera);
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    public void updateLocalView(TXCloudVideoView view) {
        localView = view;
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void stopLocalAudio() {
        localAudio = false;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    /** No remote user is ever in the room here, so there is no video to show. */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
    }

    public void stopRemoteView(String userId) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }
}
