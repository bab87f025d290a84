package com.brameria.hhylyh.util;

import android.os.Environment;

/**
 * SD 卡工具
 */
public class SDcardUtil {

    /**
     * SD 卡是否已挂载可读写
     */
    public static boolean isHasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
