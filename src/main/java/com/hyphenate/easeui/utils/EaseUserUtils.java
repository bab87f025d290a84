package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按 IM 账号查聊天用户。用户资料由应用在取到时登记（saveUserInfo）；没登记过的账号查不到，返回 null。
 */
public class EaseUserUtils {
    private static final Map<String, EaseUser> USERS = new ConcurrentHashMap<>();

    public static EaseUser getUserInfo(String username) {
        return username == null ? null : USERS.get(username);
    }

    public static void saveUserInfo(EaseUser user) {
        if (user != null && user.getUsername() != null) {
            USERS.put(user.getUsername(), user);
        }
    }
}
