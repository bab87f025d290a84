package com.network.netmanager.common;

/**
 * NetResponseListener to handle all generic net-response status.
 *
 */
public interface NetResponseListener {
    /**
     * 网络响应返回成功.
     */
    void onNetResponse(BaseNetResponse response);

    /**
     * 网络响应错误.
     */
    void onNetError(BaseNetResponse response);
}
