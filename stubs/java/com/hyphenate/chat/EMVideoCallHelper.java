// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMVideoCallHelper (no media engine here).
package com.hyphenate.chat;

public class EMVideoCallHelper {
    EMVideoCallHelper() {
    }
}
