// Stand-in for TUIKit's com.tencent.qcloud.tuicore.interfaces.TUIExtensionEventListener: what a TUIKit extension
// does when clicked (the stand-in registers no extensions).
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public abstract class TUIExtensionEventListener {
    public void onClicked(Map<String, Object> param) {
    }
}
