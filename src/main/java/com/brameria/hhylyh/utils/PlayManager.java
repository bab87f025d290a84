/*
 * Forwards Activity lifecycle and configuration events to an ijkplayer PlayerView and remembers
 * whether a pause should be undone on resume. Every method does nothing when the player is null.
 */
package com.brameria.hhylyh.utils;

import android.app.Activity;
import android.content.res.Configuration;

import com.dou361.ijkplayer.widget.PlayerView;

/**
 * 把界面的生命周期转给视频播放器
 */
public class PlayManager {

	private final Activity activity;
	private final PlayerView player;
	/** 进入后台前是否在播放，回到前台时据此恢复 */
	private boolean pausedByLifecycle;

	public PlayManager(Activity activity, PlayerView player) {
		this.activity = activity;
		this.player = player;
	}

	/**
	 * 设置播放地址并立即开始播放
	 */
	public void playAutoPlay(String url) {
		if (player == null || url == null) {
			return;
		}
		player.setPlaySource(url);
		player.startPlay();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if (player != null) {
			player.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * @param resumeLater 为 true 时在 onResume 里自动继续播放
	 */
	public void onPause(boolean resumeLater) {
		if (player != null) {
			player.onPause();
			// The flag is set when pausing and cleared by onResume, so a resume after
			// onPause(false), or a second resume, leaves the player paused.
			pausedByLifecycle = resumeLater;
		}
	}

	public void onResume() {
		if (player != null && pausedByLifecycle) {
			player.onResume();
			pausedByLifecycle = false;
		}
	}

	public void onDestroy() {
		if (player != null) {
			player.onDestroy();
		}
	}

	/**
	 * 当前播放位置（毫秒）
	 */
	public int getCurrentTime() {
		return player == null ? 0 : player.getCurrentPosition();
	}
}
