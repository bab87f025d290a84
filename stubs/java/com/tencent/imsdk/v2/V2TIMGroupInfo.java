// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMGroupInfo: a group's name, picture and custom fields.
// Groups are made on the project's server, not through this client: the stand-in knows a group only by the
// id its messages use, so name and picture stay unset and the custom fields empty.
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMGroupInfo {
    private final String groupID;
    private String groupName;
    private String faceUrl;
    private final Map<String, byte[]> customInfo = new HashMap<>();

    V2TIMGroupInfo(String groupID) {
        this.groupID = groupID;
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
