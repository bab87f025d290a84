package com.network.netmanager.common;

/**
 * A worker that sends requests whose flag is of type F and reports to listeners of type L (plain
 * responses) or LL (responses with loading status).
 */
public abstract class AbsNetWorker<F, L extends NetResponseListener, LL extends NetLoadingListener> {

    /**
     * Sends the request; the outcome reaches the listener on the main thread.
     */
    public abstract void request(BaseRequest<? extends NetResponseListener, ? extends BaseRequest> request, L listener);
}
