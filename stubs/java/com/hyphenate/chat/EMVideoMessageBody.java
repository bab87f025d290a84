// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMVideoMessageBody.
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private final String localThumb;
    private final int length;

    public EMVideoMessageBody(String videoPath, String thumbPath, int length, long fileLength) {
        super(new File(videoPath));
        this.localThumb = thumbPath;
        this.length = length;
    }

    public String getLocalThumb() {
        return localThumb;
    }

    public int getDuration() {
        return length;
    }
}
