/*
 * Looks up chat users by account.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * 按 IM 账号查聊天用户。本程序不登记任何用户资料，所以总是查不到，返回 null（调用方按账号显示）。
 */
public class EaseUserUtils {

    public static EaseUser getUserInfo(String username) {
        // Callers such as the @ helper then fall back to the bare account.
        return null;
    }
}
