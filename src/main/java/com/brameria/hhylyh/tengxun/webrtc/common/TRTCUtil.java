/*
 * Static helpers around the TRTC SDK. enterRTCRoom sets up the shared TRTCCloud, joins the room,
 * starts microphone and camera preview, sets encoder settings and returns the instance. Callers
 * pass that instance to exitRTCRoom to stop capture and leave, then to onDestroy to detach the
 * listener. setBeautyEnable and setAudioEnable adjust it in between.
 */
package com.brameria.hhylyh.tengxun.webrtc.common;

import android.util.Log;

import com.brameria.hhylyh.application.SoftApplication;
import com.brameria.hhylyh.statistics.ZhugeHelper;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

public class TRTCUtil {

    public static TRTCCloud enterRTCRoom(int sdkAppID, String userID, String roomID, String userSig,String privateMapKey, boolean mIsFrontCamera, TXCloudVideoView mLocalPreviewView , TRTCCloudListener mTRTCCloudListener){
        ZhugeHelper.startEnterTRTCRoom(roomID);
        // sharedInstance hands back one shared object, so the listener set next replaces any
        // listener set by an earlier caller.
        TRTCCloud mTRTCCloud = TRTCCloud.sharedInstance(SoftApplication.softApplication.getApplicationContext());
        TRTCCloud.setConsoleEnabled(true);
        mTRTCCloud.setListener(mTRTCCloudListener);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = sdkAppID;
        trtcParams.userId = userID;
        // parseInt throws NumberFormatException for a non-numeric roomID. By then the statistics
        // call and the listener assignment have already happened.
        trtcParams.roomId = Integer.parseInt(roomID);
        trtcParams.userSig = userSig;
        trtcParams.role = 20;
        trtcParams.privateMapKey = privateMapKey;
        mTRTCCloud.enterRoom(trtcParams, 0);
        // 开启本地声音采集并上行
        mTRTCCloud.startLocalAudio(2);
        mTRTCCloud.startLocalPreview(mIsFrontCamera, mLocalPreviewView);
        TRTCCloudDef.TRTCVideoEncParam params = new TRTCCloudDef.TRTCVideoEncParam();
        params.videoResolution = 108; //视频分辨率
        params.videoFps = 15; //视频帧率
        params.videoBitrate = 550;
        params.videoResolutionMode = 1;
        mTRTCCloud.setVideoEncoderParam(params);
        return mTRTCCloud;
    }


    /**
     * Does nothing for a null instance. Audio and preview are stopped before exitRoom, and the
     * listener stays attached, so exit events still arrive until onDestroy clears it.
     */
    public static  void exitRTCRoom( TRTCCloud mTRTCCloud){
        Log.i("TRTC_Activity", "exitRTCRoom -->");
        // 在离开房间前先关闭声音采集并停止上行
        if(mTRTCCloud != null){
            mTRTCCloud.stopLocalAudio();
            //停止视频采集与预览，并且会停止发布本地的视频流
            mTRTCCloud.stopLocalPreview();
            mTRTCCloud.exitRoom();
        }

    }

    /**
     * 销毁操作
     */
    public static  void onDestroy( TRTCCloud mTRTCCloud){
        Log.i("TRTC_Activity", "onDestroy -->");
        if(mTRTCCloud != null){
            // Because the instance is shared, clearing the listener keeps this caller from
            // receiving later events.
            mTRTCCloud.setListener(null);
        }

    }

    /**
     * trtcCloud must be non-null. Enabling sets style, whiteness and ruddy levels to 6, and
     * disabling sets all three back to 0.
     */
    public static   void setBeautyEnable(TRTCCloud trtcCloud,boolean isBeauty){
        TXBeautyManager beautyManager = trtcCloud.getBeautyManager();
        if(isBeauty){
            beautyManager.setBeautyStyle(6);
            beautyManager.setWhitenessLevel(6);
            beautyManager.setRuddyLevel(6);
        }else{
            beautyManager.setBeautyStyle(0);
            beautyManager.setWhitenessLevel(0);
            beautyManager.setRuddyLevel(0);
        }
    }

    /**
     * mTRTCCloud must be non-null. The mic flag is inverted into muteLocalAudio, so false mutes
     * and true unmutes.
     */
    public static  void setAudioEnable(TRTCCloud mTRTCCloud,boolean mIsAudioMicOn){
        if(!mIsAudioMicOn){
            mTRTCCloud.muteLocalAudio(true);
        }else{
            mTRTCCloud.muteLocalAudio(false);
        }

    }
}
