// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMUserInfo: a user's id and nickname.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMUserInfo implements Serializable {
    String userID;
    String nickName;
    String faceUrl;

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
