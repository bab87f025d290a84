// Stand-in for ijkplayer-view's com.dou361.ijkplayer.widget.PlayerView (with the player module's answer-button
// additions): a plain controller over the given root view that takes the video path and plays nothing (no
// native ijkplayer). Its position is the one saved for this video; as nothing plays, completion is never reported.
package com.dou361.ijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.Button;

import com.dou361.ijkplayer.bean.VideoijkBean;
import com.dou361.ijkplayer.listener.OnPlayerBackListener;
import com.dou361.ijkplayer.utils.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's PlayerView, which plays the stream through native ijkplayer and drives its
 * own controls inside the root view, this stub touches no view and decodes nothing: startPlay only
 * reloads the saved position, CallBack is never called, and onPause, onResume and onDestroy do
 * nothing.
 */
public class PlayerView {
    /** Told when the video has been played to the end. */
    public interface CallBack {
        void VideoStatus();
    }

    public boolean isOnlyFullScreen;
    public boolean isPortrait = true;

    private final Activity mActivity;
    private final View rootView;
    private final List<VideoijkBean> sources = new ArrayList<VideoijkBean>();
    private String currentUrl;
    private int currentPosition;
    private int processDurationOrientation = 1;
    private boolean hideSteam;
    private Button answerButton;
    private String positionKey;
    private CallBack callBack;
    private OnPlayerBackListener playerBackListener;
    private View.OnClickListener switchFullListener;

    public PlayerView(Activity activity, View rootView) {
        this.mActivity = activity;
        this.rootView = rootView;
        this.isPortrait = getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public PlayerView setPlaySource(List<VideoijkBean> list) {
        sources.clear();
        if (list != null) {
            sources.addAll(list);
        }
        if (!sources.isEmpty()) {
            currentUrl = sources.get(0).getUrl();
        }
        return this;
    }

    public PlayerView setPlaySource(String url) {
        List<VideoijkBean> list = new ArrayList<VideoijkBean>();
        list.add(new VideoijkBean().setStream("标清").setUrl(url));
        return setPlaySource(list);
    }

    /** Starts from the position saved for this video; no frame is decoded. */
    public PlayerView startPlay() {
        if (currentUrl == null) {
            return this;
        }
        if (positionKey != null) {
            currentPosition = SharedPrefHelper.getInstance(mActivity).getVideoCurrentTime(positionKey);
        }
        return this;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public PlayerView setViewAnswer(Button button, String playUrl, String doctorId) {
        this.answerButton = button;
        this.positionKey = doctorId + playUrl;
        return this;
    }

    public PlayerView setVideoStatus(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public PlayerView setPlayerBackListener(OnPlayerBackListener listener) {
        this.playerBackListener = listener;
        return this;
    }

    public PlayerView setOnSwitchFullListener(View.OnClickListener listener) {
        this.switchFullListener = listener;
        return this;
    }

    /** ActivityInfo.SCREEN_ORIENTATION_PORTRAIT (1) in portrait, else SCREEN_ORIENTATION_LANDSCAPE (0). */
    public int getScreenOrientation() {
        return mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    public PlayerView toggleProcessDurationOrientation() {
        return setProcessDurationOrientation(getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? 0 : 1);
    }

    public PlayerView setProcessDurationOrientation(int orientation) {
        this.processDurationOrientation = orientation;
        return this;
    }

    public PlayerView hideSteam(boolean hide) {
        this.hideSteam = hide;
        return this;
    }

    public PlayerView toggleFullScreen() {
        if (getScreenOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        return this;
    }

    public PlayerView onConfigurationChanged(Configuration newConfig) {
        isPortrait = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT;
        toggleProcessDurationOrientation();
        return this;
    }

    public PlayerView onPause() {
        return this;
    }

    public PlayerView onResume() {
        return this;
    }

    public PlayerView onDestroy() {
        return this;
    }
}
