// Stand-in for the JPush SDK's cn.jpush.android.api.JPushInterface. No push server: alias and tags succeed
// (callbacks get 0 on the main thread).
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static volatile String alias;
    private static final Set<String> tags = Collections.synchronizedSet(new LinkedHashSet<String>());

    /**
     * Empty, unlike the JPush SDK, where this toggles its debug log output.
     */
    public static void setDebugMode(boolean debug) {
    }

    /**
     * Empty, like onPause: nothing is recorded, whereas in the JPush SDK this pair feeds its usage
     * statistics.
     */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void clearNotificationById(Context context, int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId);
        }
    }

    public static Set<String> getTags() {
        synchronized (tags) {
            return new LinkedHashSet<String>(tags);
        }
    }

    public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
        setAliasAndTags(context, newAlias, null, callback);
    }

    /** A null alias or null tags leave that part unchanged; an empty one clears it. */
    public static void setAliasAndTags(Context context, String newAlias, Set<String> newTags, final TagAliasCallback callback) {
        if (newAlias != null) {
            alias = newAlias.length() == 0 ? null : newAlias;
        }
        if (newTags != null) {
            synchronized (tags) {
                tags.clear();
                tags.addAll(newTags);
            }
        }
        if (callback != null) {
            final String resultAlias = alias;
            final Set<String> resultTags = getTags();
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, resultAlias, resultTags);
                }
            });
        }
    }
}
