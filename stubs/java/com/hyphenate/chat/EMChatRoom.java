// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMChatRoom: a chat room joined by this client.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String id;
    private final String name;

    EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
