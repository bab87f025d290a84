/*
 * Background service that plays a looping ringtone from a bundled raw resource, driven by start
 * intents whose action extra is play, stop or pause. playMusic always tears down any old player
 * before building and starting a new one. stopMusic stops, releases and clears the player, and
 * onDestroy relies on it for cleanup.
 */
package com.brameria.hhylyh.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.util.Log;

import com.brameria.hhylyh.R;

/**
 * 播放电话铃声
 *
 */

public class RingService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * Null whenever no ringtone is prepared; stopMusic sets it back to null even if releasing
     * fails.
     */
    private MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(getClass().getName(), "执行onStartCommand()");
        // 服务被系统重启时 intent 可能为 null
        String action = intent != null ? intent.getStringExtra("action") : null;
        // Comparing from the constant side tolerates a null action; any other value is ignored.
        if ("play".equals(action)) {
            this.playMusic();
        } else if ("stop".equals(action)) {
            this.stopMusic();
        } else if ("pause".equals(action)) {
            this.pauseMusic();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 播放铃声
     */
    public void playMusic() {
        // 停止并释放当前的MediaPlayer
        stopMusic();

        // 初始化MediaPlayer
        createPlayer();

        // 启动播放
        if (player != null) {
            // Starting throws IllegalStateException if the player is not in a playable state; the
            // player is then released.
            try {
                player.start();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                stopMusic();
            }
        }
    }

    /**
     * Builds a looping player; if creation fails the field ends up null, so the caller's null
     * check skips playback.
     */
    private void createPlayer() {
        try {
            // 创建MediaPlayer实例
            player = MediaPlayer.create(this, R.raw.callring);
            if (player == null) {
                Log.e("RingService", "创建MediaPlayer失败");
                return;
            }

            // 设置音频流类型
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // 设置循环播放
            player.setLooping(true);

            // 设置错误监听器
            player.setOnErrorListener((mp, what, extra) -> {
                // Any playback error releases the player; returning true marks the error handled,
                // so no completion callback follows it.
                Log.e("RingService", "错误发生: " + what + ", " + extra);
                stopMusic();
                return true;
            });

            // 设置准备监听器 - 确保播放就绪时再播放
            player.setOnPreparedListener(mp -> {
                player.start();
            });

        } catch (Exception e) {
            e.printStackTrace();
            stopMusic();
        }
    }

    public void pauseMusic() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
                // Rewinds after pausing so a later start begins the ring from the top.
                player.seekTo(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopMusic() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when stop, reset or release throws, so the field never points at a
            // released player.
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopMusic();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is used only through start intents.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.d("RingService", "======onCompletion:");
        if (mp != null) {
            // Resets the finished player and builds a fresh one into the field.
            mp.reset();
            createPlayer(); // 重新准备播放
        }
    }
}
