package com.network.netmanager.common;

/**
 * N names the concrete subclass, so setters return it and chain without casts. The unchecked casts
 * hold only when a subclass passes itself as N.
 */
public abstract class AbsRequest<F, N extends AbsRequest> {
    private F mFlag;
    private int mMethod;
    private NetPolicy mNetPolicy;

    public F getFlag() {
        return mFlag;
    }

    /**
     * @param flag which should corresponse to the AbsNetWorker flag type.
     */
    public N setFlag(F flag) {
        this.mFlag = flag;
        return (N) this;
    }

    /**
     * @param method the net http method type, see NetMethod.
     */
    public N setMethod(int method) {
        this.mMethod = method;
        return (N) this;
    }

    public int getMethod() {
        return mMethod;
    }

    public NetPolicy getNetPolicy() {
        return mNetPolicy;
    }

    public N setNetPolicy(NetPolicy netPolicy) {
        this.mNetPolicy = netPolicy;
        return (N) this;
    }
}
