/*
 * One process-wide helper keeps the accounts picked for @ while typing. At send time the body is
 * scanned for "@" plus each nickname. The nickname comes from EaseUserUtils and falls back to the
 * account. Matched accounts can be turned into a JSONArray, and locking on the list guards it
 * across threads.
 */
package com.hyphenate.easeui.model;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊中的 @：记下输入时 @ 过的成员，发送时找出正文里仍然 @ 着的成员。
 */
public class EaseAtMessageHelper {
    /** @所有人 */
    public static final String AT_ALL = "ALL";
    /**
     * This is created lazily in get() under the class lock, so every caller shares one list.
     */
    private static EaseAtMessageHelper instance;

    private final List<String> toAtUserList = new ArrayList<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    /**
     * 记下要 @ 的成员
     */
    public void addAtUser(String username) {
        synchronized (toAtUserList) {
            // A repeat is skipped, so an account shows up at most once in the results.
            if (!toAtUserList.contains(username)) {
                toAtUserList.add(username);
            }
        }
    }

    /**
     * 正文中是否 @ 了记下的某位成员（“@昵称”）
     */
    public boolean containsAtUsername(String content) {
        if (content == null || content.length() == 0) {
            return false;
        }
        synchronized (toAtUserList) {
            for (String username : toAtUserList) {
                // This is a plain substring test: for accounts "ab" and "abc", the body "@abc"
                // matches both.
                if (content.contains("@" + nickname(username))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 正文中是否 @ 了所有人
     */
    public boolean containsAtAll(String content) {
        // Either form counts, "@ALL" or the localized all-members text.
        return content != null && (content.contains("@" + AT_ALL) || content.contains("@所有人"));
    }

    /**
     * 正文中仍然 @ 着的成员账号；一个也没有时返回 null
     */
    public List<String> getAtMessageUsernames(String content) {
        if (content == null || content.length() == 0) {
            return null;
        }
        // This stays null until the first match, so callers get null rather than an empty list.
        List<String> list = null;
        synchronized (toAtUserList) {
            for (String username : toAtUserList) {
                if (content.contains("@" + nickname(username))) {
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(username);
                }
            }
        }
        return list;
    }

    /**
     * 账号列表转 JSON 数组（放在消息扩展属性 em_at_list 里）
     */
    public JSONArray atListToJsonArray(List<String> atList) {
        // A null list gives an empty array.
        JSONArray array = new JSONArray();
        if (atList != null) {
            for (String username : atList) {
                array.put(username);
            }
        }
        return array;
    }

    private static String nickname(String username) {
        EaseUser user = EaseUserUtils.getUserInfo(username);
        return user == null ? username : user.getNickname();
    }
}
