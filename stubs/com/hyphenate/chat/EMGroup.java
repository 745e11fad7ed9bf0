// Stand-in for the chat SDK (io.hyphenate:hyphenate-chat): a group as the chat server stand-in
// keeps it (name, description, owner, members).
package com.hyphenate.chat;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private String groupName;
    private String description;
    private String owner;
    private int maxUsers;
    private final List<String> members = new ArrayList<>();

    EMGroup(String groupId) {
        this.groupId = groupId;
    }

    /** Takes the server's record of the group. */
    synchronized EMGroup update(JSONObject o) {
        groupName = o.optString("groupName");
        description = o.optString("description");
        owner = o.optString("owner");
        maxUsers = o.optInt("maxUsers");
        members.clear();
        JSONArray a = o.optJSONArray("members");
        for (int i = 0; a != null && i < a.length(); i++) members.add(a.optString(i));
        return this;
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    public synchronized String getDescription() {
        return description;
    }

    public synchronized String getOwner() {
        return owner;
    }

    public synchronized int getMaxUserCount() {
        return maxUsers;
    }

    /** The members other than the owner. */
    public synchronized List<String> getMembers() {
        List<String> out = new ArrayList<>(members);
        out.remove(owner);
        return out;
    }

    /** All members, the owner included. */
    public synchronized int getMemberCount() {
        return members.size();
    }

    /** There are no administrators besides the owner. */
    public List<String> getAdminList() {
        return new ArrayList<>();
    }

    @Override
    public String toString() {
        return groupName;
    }
}
