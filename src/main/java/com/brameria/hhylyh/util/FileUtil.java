/*
 * Returns a File that is not yet created, placed in the app's private files directory and named by
 * the current millisecond time plus "pic.jpg", for example "123pic.jpg".
 */
package com.brameria.hhylyh.util;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 创建图片的保存路径，路径为最外层目录
     */
    public static File getSaveFile(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        String name = currentTimeMillis + "pic.jpg";
        //在内存空间
        return new File(context.getFilesDir(), name);
    }
}
