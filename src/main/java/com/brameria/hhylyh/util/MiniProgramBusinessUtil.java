/*
 * Opens a mini program at its guide page through MiniProgramUtil, appending staffType as the ch
 * parameter and accountId as aid without URL encoding.
 */
package com.brameria.hhylyh.util;

import android.content.Context;

import com.brameria.oasismedical.miniprogram.MiniProgramUtil;

public class MiniProgramBusinessUtil {

    /**
     * 打开小程序消息通知界面
     */
    public static void openMPMessageNotify(Context context, String accountId, String staffType){
        MiniProgramUtil.openTencentHHOnlineMedical(context, "YOUR_MINI_PROGRAM_APP_ID", "pages/others/guide/guide?ch="+staffType+"&aid="+accountId, 0);
    }

}
