// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.push.EMPushType.
package com.hyphenate.push;

public enum EMPushType {
    FCM, MIPUSH, HMSPUSH, MEIZUPUSH, OPPOPUSH, VIVOPUSH, NORMAL
}
