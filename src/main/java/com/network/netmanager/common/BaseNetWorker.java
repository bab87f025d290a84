/*
 * Fixes the worker's type arguments: Integer flags, response listener and loading listener.
 */
package com.network.netmanager.common;

public abstract class BaseNetWorker extends AbsNetWorker<Integer, NetResponseListener, NetLoadingListener> {

}
