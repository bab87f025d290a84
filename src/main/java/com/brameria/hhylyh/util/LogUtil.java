/*
 * Sends messages to android.util.Log at a chosen priority and uses the tag "callback" when none is
 * given. Every method first checks the constant isLog, which is false, so nothing is written.
 */
package com.brameria.hhylyh.util;

import android.util.Log;

public class LogUtil {
    private static final String DEFAULT_TAG = "callback";

    private static final boolean isLog = false;

    public static void log(String msg) {
        if (isLog) {
            log(null, Log.DEBUG, msg);
        }
    }

    public static void e(String msg) {
        if (isLog) {
            log(null, Log.DEBUG, msg);
            // When enabled, the message reaches logcat twice: once at debug level through log and
            // once at error level.
            Log.e(DEFAULT_TAG, msg);
        }
    }

    public static void log(String tag, int level, String msg) {
        if (isLog) {
            log(tag, level, msg, null);
        }
    }

    public static void log(String tag, int level, String msg, Throwable tr) {
        if (!isLog) {
            return;
        }

        if (tag == null) {
            tag = DEFAULT_TAG;
        }

        // Levels outside Log's six priority constants fall through to debug, as does Log.DEBUG
        // itself.
        switch (level) {
            case Log.INFO: {
                Log.i(tag, msg, tr);
                break;
            }
            case Log.WARN: {
                Log.w(tag, msg, tr);
                break;
            }
            case Log.ERROR: {
                Log.e(tag, msg, tr);
                break;
            }
            case Log.ASSERT: {
                Log.wtf(tag, msg, tr);
                break;
            }
            case Log.VERBOSE: {
                Log.v(tag, msg, tr);
                break;
            }
            case Log.DEBUG:
            default: {
                Log.d(tag, msg, tr);
                break;
            }
        }
    }
}
