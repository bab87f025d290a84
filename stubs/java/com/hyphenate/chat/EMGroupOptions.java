// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroupOptions.
package com.hyphenate.chat;

public class EMGroupOptions {
    public int maxUsers = 200;
    public EMGroupManager.EMGroupStyle style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
}
