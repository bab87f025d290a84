// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMOptions: the settings EMClient.init
// takes (none is kept: there is no server to apply them).
package com.hyphenate.chat;

public class EMOptions {
    public void setAcceptInvitationAlways(boolean value) {
    }
}
