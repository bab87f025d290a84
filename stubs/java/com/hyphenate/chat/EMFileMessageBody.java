// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMFileMessageBody: a body with a local file.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;

    protected EMFileMessageBody(File file) {
        if (file != null) {
            this.localUrl = file.getAbsolutePath();
        }
    }

    public String getLocalUrl() {
        return localUrl;
    }
}
