// Stand-in for Tencent IM SDK's com.tencent.imsdk.v2.V2TIMMessageReceipt: a read receipt (the stand-in sends none).
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
