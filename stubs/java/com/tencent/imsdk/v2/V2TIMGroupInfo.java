// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMGroupInfo: a group's name, picture and custom fields.
// Groups are made on the project's server, not through this client: the stand-in reads a group's info from the
// document the backend stand-in keeps for it (see V2TIMGroupManager); without one the group has only its id.
package com.tencent.imsdk.v2;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class V2TIMGroupInfo {
    private final String groupID;
    private String groupName;
    private String faceUrl;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
    }

    /** The info a document gives: {"groupName":..., "faceUrl":..., "customInfo":{"group_type":..., ...}}. */
    V2TIMGroupInfo(String groupID, String document) throws JSONException {
        this(groupID);
        JSONObject json = new JSONObject(document);
        groupName = json.optString("groupName", null);
        faceUrl = json.optString("faceUrl", null);
        JSONObject custom = json.optJSONObject("customInfo");
        if (custom != null) {
            for (Iterator<String> keys = custom.keys(); keys.hasNext(); ) {
                String key = keys.next();
                customInfo.put(key, custom.getString(key).getBytes(StandardCharsets.UTF_8));
            }
        }
    }

    public String getGroupName() {
        return groupName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }
}
