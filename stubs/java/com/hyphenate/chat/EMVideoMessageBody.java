// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMVideoMessageBody.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    public EMVideoMessageBody(String videoPath, String thumbPath, int length, long fileLength) {
        super(new File(videoPath));
    }
}
