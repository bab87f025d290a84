// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroup: a group known to this client.
package com.hyphenate.chat;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String owner;

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getOwner() {
        return owner;
    }
}
