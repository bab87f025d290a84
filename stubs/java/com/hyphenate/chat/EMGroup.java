// Stand-in for the Hyphenate (Easemob) chat SDK's com.hyphenate.chat.EMGroup: a group known to this client.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String description;
    private String owner;
    private final List<String> members = new ArrayList<String>();

    EMGroup(String groupId, String groupName, String description, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    public synchronized List<String> getMembers() {
        return new ArrayList<String>(members);
    }

    synchronized void addMember(String member) {
        if (member != null && !members.contains(member)) {
            members.add(member);
        }
    }

    public synchronized int getMemberCount() {
        return members.size();
    }
}
