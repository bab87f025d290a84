// Stand-in for TUIKit's com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog: logging through android.util.Log.
package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

public class TUIChatLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
