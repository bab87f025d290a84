package com.network.netmanager.common;

/**
 * Listener to handle the loading status of a net dispatch.
 *
 */
public interface NetLoadingListener extends NetResponseListener {
    /**
     * Extends the response callbacks, so implementations must also handle onNetResponse and
     * onNetError.
     */
    void onBefore();
    void onProgress(BaseNetLoading netLoading);
    void onAfter(BaseNetResponse netResponse);
}
