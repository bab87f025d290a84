// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMVoiceMessageBody.
package com.hyphenate.chat;

import java.io.File;

public class EMVoiceMessageBody extends EMFileMessageBody {
    public EMVoiceMessageBody(File voiceFile, int length) {
        super(voiceFile);
    }
}
