// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMOfflinePushInfo: offline push settings of a sent message
// (callers pass null; there is no push server here).
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
