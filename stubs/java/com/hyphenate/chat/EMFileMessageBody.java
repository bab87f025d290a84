// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMFileMessageBody: a body with a local file.
package com.hyphenate.chat;

import java.io.File;

public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String fileName;
    private String remoteUrl;

    protected EMFileMessageBody(File file) {
        if (file != null) {
            this.localUrl = file.getAbsolutePath();
            this.fileName = file.getName();
        }
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    public void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }
}
