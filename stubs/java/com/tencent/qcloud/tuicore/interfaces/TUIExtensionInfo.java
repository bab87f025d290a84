// Stand-in for TUIKit's com.tencent.qcloud.tuicore.interfaces.TUIExtensionInfo: an extension entry (icon and
// click listener) that a TUIKit component offers to another (the stand-in registers none).
package com.tencent.qcloud.tuicore.interfaces;

public class TUIExtensionInfo {
    private Object icon;
    private TUIExtensionEventListener extensionListener;

    public Object getIcon() {
        return icon;
    }

    public TUIExtensionEventListener getExtensionListener() {
        return extensionListener;
    }
}
