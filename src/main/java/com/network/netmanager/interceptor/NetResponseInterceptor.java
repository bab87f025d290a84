/*
 * Hook applied to a response; OAuthInterceptor returns true once it has shown a toast for it.
 */
package com.network.netmanager.interceptor;

import com.network.netmanager.common.BaseNetResponse;

/**
 * 响应拦截者
 *
 */
public interface NetResponseInterceptor {
    boolean intercept(BaseNetResponse response);
}
