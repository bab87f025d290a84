/*
 * Holds a comment count as a string and a list of UserAuleComment in dataList. toString prints
 * both, and when neither is set it gives HuShiPingLun [count=null, dataList=null].
 */
package com.brameria.hhylyh.maina_clinic.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.maina_clinic.bean.UserAuleComment;

import java.util.List;

public class HuShiPingLun extends BaseResponse{
    private static final long serialVersionUID = -4113320617073665275L;
    public String  count;
    public List<UserAuleComment>  dataList;

    @Override
    public String toString() {
        return "HuShiPingLun [count=" + count +
                ", dataList=" + dataList +
                "]";
    }
}
