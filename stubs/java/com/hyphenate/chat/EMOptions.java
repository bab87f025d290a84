// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMOptions: the settings EMClient.init takes.
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways = true;

    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public boolean getAcceptInvitationAlways() {
        return acceptInvitationAlways;
    }
}
