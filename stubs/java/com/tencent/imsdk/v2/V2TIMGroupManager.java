// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMGroupManager: group info for the groups the stand-in
// has seen (each group id asked about or used by a message). Groups are made and named on the project's server,
// not through this client, so the info holds the id only.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class V2TIMGroupManager {
    private final Map<String, V2TIMGroupInfo> groups = new HashMap<>();

    V2TIMGroupManager() {
    }

    /** One result per requested id, in the same order. */
    public void getGroupsInfo(List<String> groupIDList, final V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        final List<V2TIMGroupInfoResult> results = new ArrayList<>();
        synchronized (groups) {
            for (String groupID : groupIDList) {
                V2TIMGroupInfo info = groups.get(groupID);
                if (info == null) {
                    info = new V2TIMGroupInfo(groupID);
                    groups.put(groupID, info);
                }
                results.add(new V2TIMGroupInfoResult(info));
            }
        }
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(results);
            }
        });
    }

    V2TIMGroupInfo find(String groupID) {
        synchronized (groups) {
            return groups.get(groupID);
        }
    }
}
