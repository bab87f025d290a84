// Stand-in for TUIKit's com.tencent.qcloud.tuicore.util.ScreenUtil: dp to pixel conversion.
package com.tencent.qcloud.tuicore.util;

import android.content.res.Resources;

public class ScreenUtil {
    /** Pixels for dpValue at the screen density, rounded. */
    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
