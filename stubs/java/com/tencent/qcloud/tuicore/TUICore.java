// Stand-in for TUIKit's com.tencent.qcloud.tuicore.TUICore: the registry through which TUIKit components open each
// other's screens and offer extensions. None of those other components (forwarding, profiles, read receipts) is
// part of this build, so no screen is registered and no extension is offered.
package com.tencent.qcloud.tuicore;

import android.os.Bundle;
import android.util.Log;

import com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TUICore {
    private static final String TAG = "TUICore";

    /** Opens the TUIKit screen registered under activityName; none is registered here, so this only logs. */
    public static void startActivity(String activityName, Bundle param) {
        Log.w(TAG, "no TUIKit screen named " + activityName + " in this build");
    }

    public static List<TUIExtensionInfo> getExtensionList(String extensionID, Map<String, Object> param) {
        return new ArrayList<>();
    }
}
