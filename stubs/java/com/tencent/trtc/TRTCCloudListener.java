// Stand-in for Tencent TRTC's com.tencent.trtc.TRTCCloudListener: room events. The TRTCCloud stand-in calls
// onEnterRoom from enterRoom and onExitRoom from exitRoom; no remote user ever joins here.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    /** result: milliseconds taken to enter (above 0), or an error code (below 0). */
    public void onEnterRoom(long result) {
    }

    /** reason: 0 when this user left with exitRoom. */
    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
