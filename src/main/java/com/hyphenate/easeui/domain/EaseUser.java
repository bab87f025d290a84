/*
 * Wraps an IM account, and the nickname is that same account.
 */
package com.hyphenate.easeui.domain;

/**
 * 聊天用户：IM 账号；本程序没有昵称资料，昵称即账号
 */
public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Since this is the account, "@" plus the nickname matches the account text.
     */
    public String getNickname() {
        return username;
    }
}
