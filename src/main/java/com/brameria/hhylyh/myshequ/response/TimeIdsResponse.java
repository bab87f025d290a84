/*
 * Response holder that adds a single DataBean under data, which toString prints.
 */
package com.brameria.hhylyh.myshequ.response;

import com.brameria.hhylyh.framework.bean.BaseResponse;
import com.brameria.hhylyh.myshequ.bean.DataBean;

public class TimeIdsResponse extends BaseResponse {
    public DataBean data;

    @Override
    public String toString() {
        return "TimeIdsResponse{" +
                "data=" + data +
                '}';
    }
}
