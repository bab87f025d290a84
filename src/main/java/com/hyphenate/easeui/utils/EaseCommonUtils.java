/*
 * Static chat helpers.
 */
package com.hyphenate.easeui.utils;

import android.os.Environment;

import com.hyphenate.chat.EMMessage;

/**
 * 聊天公用方法
 */
public class EaseCommonUtils {
    /** 大表情消息的扩展属性：是否大表情 */
    public static final String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    /** 大表情消息的扩展属性：表情编号 */
    public static final String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";

    /**
     * 是否有可用的外部存储
     */
    public static boolean isSdcardExist() {
        // A volume mounted read-only reports MEDIA_MOUNTED_READ_ONLY, so this returns false for
        // it.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 大表情消息：正文为“[表情名]”，扩展属性带上表情编号
     */
    public static EMMessage createExpressionMessage(String toChatUsername, String expressioName, String identityCode) {
        // For the expression name "smile" the body is "[smile]".
        EMMessage message = EMMessage.createTxtSendMessage("[" + expressioName + "]", toChatUsername);
        // A null identity code leaves the id attribute off, while the big-expression flag is
        // always set.
        if (identityCode != null) {
            message.setAttribute(MESSAGE_ATTR_EXPRESSION_ID, identityCode);
        }
        message.setAttribute(MESSAGE_ATTR_IS_BIG_EXPRESSION, true);
        return message;
    }
}
