// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.util.PathUtil: the folders for chat files,
// under the app's files folder once initDirs has run, else under the system temp folder.
package com.hyphenate.util;

import android.content.Context;

import java.io.File;

public class PathUtil {
    private static PathUtil instance;
    private File base;

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    public void initDirs(String appKey, String user, Context context) {
        base = new File(context.getFilesDir(), "hyphenate" + File.separator + user);
    }

    private File dir(String name) {
        File root = base != null ? base : new File(System.getProperty("java.io.tmpdir"), "hyphenate");
        File d = new File(root, name);
        d.mkdirs();
        return d;
    }

    public File getImagePath() {
        return dir("image");
    }
}
