// Stand-in for the player module's com.dou361.ijkplayer.utils.SharedPrefHelper: keeps the saved playback
// position of each video in the app's preferences.
package com.dou361.ijkplayer.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper {
    private static SharedPrefHelper instance;
    private final SharedPreferences prefs;

    private SharedPrefHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ijkplayer_video_time", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPrefHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPrefHelper(context);
        }
        return instance;
    }

    public void setVideoCurrentTime(String key, int currentTime) {
        prefs.edit().putInt(key, currentTime).apply();
    }

    public int getVideoCurrentTime(String key) {
        return prefs.getInt(key, 0);
    }
}
