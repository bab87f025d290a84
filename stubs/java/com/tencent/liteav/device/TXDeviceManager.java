// Stand-in for Tencent LiteAV's com.tencent.liteav.device.TXDeviceManager: camera choice. It is only kept; there
// is no camera in this build.
package com.tencent.liteav.device;

public class TXDeviceManager {
    private boolean frontCamera = true;

    /** Switches to the front (true) or back camera; returns 0 (done). */
    public int switchCamera(boolean frontCamera) {
        this.frontCamera = frontCamera;
        return 0;
    }
}
