// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMGroupManager: group info. Groups are made and named by the
// app's backend on Tencent's server, not through this client, so a group's info is the document the backend
// stand-in keeps for it, imsdk/group/<groupID>.json in its documents (the folder hhylyh.backend.docs, then the
// shipped backend/ ones), read when asked; a group without one has only its id.
package com.tencent.imsdk.v2;

import com.brameria.backend.BackendStandIn;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {

    V2TIMGroupManager() {
    }

    /** One result per requested id, in the same order. */
    public void getGroupsInfo(List<String> groupIDList, final V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        final List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupID : groupIDList) {
            results.add(new V2TIMGroupInfoResult(find(groupID)));
        }
        V2TIMManager.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(results);
            }
        });
    }

    V2TIMGroupInfo find(String groupID) {
        String name = "imsdk/group/" + groupID + ".json";
        try {
            byte[] document = null;
            String folder = System.getProperty(BackendStandIn.DOCS_PROPERTY);
            if (folder != null && !folder.isEmpty() && new File(folder, name).isFile()) {
                document = Files.readAllBytes(new File(folder, name).toPath());
            } else {
                InputStream in = V2TIMGroupManager.class.getClassLoader().getResourceAsStream(BackendStandIn.SHIPPED + name);
                if (in != null) {
                    try {
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                        }
                        document = out.toByteArray();
                    } finally {
                        in.close();
                    }
                }
            }
            if (document != null) {
                return new V2TIMGroupInfo(groupID, new String(document, StandardCharsets.UTF_8));
            }
        } catch (IOException | JSONException e) {
            // an unreadable document leaves the group with its id only
        }
        return new V2TIMGroupInfo(groupID);
    }
}
