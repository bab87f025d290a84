package com.network.netmanager.common;

/**
 * A worker that sends requests whose flag is of type F and reports to listeners of type L (plain
 * responses) or LL (responses with loading status).
 */
public abstract class AbsNetWorker<F, L extends NetResponseListener, LL extends NetLoadingListener> {
}
