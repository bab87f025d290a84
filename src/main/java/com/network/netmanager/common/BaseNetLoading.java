package com.network.netmanager.common;

/**
 * Progress of a dispatch, handed to NetLoadingListener.onProgress: bytes done out of the total
 * (total is -1 when unknown).
 */
public class BaseNetLoading {
    private long mCurrent;
    private long mTotal = -1;

    public BaseNetLoading(long current, long total) {
        this.mCurrent = current;
        this.mTotal = total;
    }

    public long getCurrent() {
        return mCurrent;
    }

    public long getTotal() {
        return mTotal;
    }
}
