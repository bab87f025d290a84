// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMUserFullInfo: a user's profile, as given to setSelfInfo.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo extends V2TIMUserInfo {
    public void setNickname(String nickName) {
        this.nickName = nickName;
    }
}
