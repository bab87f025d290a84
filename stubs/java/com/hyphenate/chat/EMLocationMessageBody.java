// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMLocationMessageBody (nothing reads the
// place back, so it is not kept).
package com.hyphenate.chat;

public class EMLocationMessageBody extends EMMessageBody {
    public EMLocationMessageBody(String address, double latitude, double longitude) {
    }
}
