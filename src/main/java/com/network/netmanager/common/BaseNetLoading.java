package com.network.netmanager.common;

/**
 * Progress of a dispatch, the type NetLoadingListener.onProgress takes. Nothing in this build reports
 * progress, so it carries nothing.
 */
public class BaseNetLoading {
}
