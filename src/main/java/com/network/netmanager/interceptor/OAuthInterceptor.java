/*
 * Process-wide singleton that turns 403, 401 and -1 responses into a long toast of the response
 * message, returning true when it shows one. init must be called first to supply a context, which
 * is held weakly so the interceptor does not keep it alive. Before init, or once that context has
 * been collected, every response passes through with false. The login class is only stored and
 * checked for null.
 */
package com.network.netmanager.interceptor;

import android.content.Context;
import android.widget.Toast;

import com.network.netmanager.common.BaseNetResponse;
import com.network.netmanager.common.NetStatusCode;

import java.lang.ref.WeakReference;

public class OAuthInterceptor implements NetResponseInterceptor {
    private WeakReference<Context> mContext;
    private Class mLoginClass;

    private static OAuthInterceptor mInstance;

    private OAuthInterceptor() {

    }

    public static final String EXTRA_ARGS_GO_MAIN = "extra-args-go-main";


    /**
     * Synchronized so two threads calling this first cannot each create an instance.
     */
    public static synchronized OAuthInterceptor getInstance() {
        if (mInstance == null) {
            mInstance = new OAuthInterceptor();
        }

        return mInstance;
    }

    /**
     * 初始化上下文
     */
    public void init(Context context, Class loginClass) {
        // Calling init again replaces both the context and the login class.
        this.mContext = new WeakReference<>(context);
        this.mLoginClass = loginClass;
    }

    @Override
    public boolean intercept(BaseNetResponse netResponse) {
        // 返回403(操作权限不可以)另外单独处理，弹出提示
        if (netResponse.getStatusCode() == NetStatusCode.FORBIDDEN) {

            if (mContext != null) {
                Context context = mContext.get();
                if (context != null) {
                    Toast.makeText(context, netResponse.getMessage(), Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }

        if (netResponse.getStatusCode() == NetStatusCode.UNAUTHORIZED) {

            if (mContext != null) {
                Context context = mContext.get();
                if (context != null) {
                    Toast.makeText(context, netResponse.getMessage(), Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }

        if (netResponse.getStatusCode() == NetStatusCode.UNKNOWN_ERROR) {

            if (mContext != null) {
                Context context = mContext.get();
                if (context != null) {
                    Toast.makeText(context, netResponse.getMessage(), Toast.LENGTH_LONG).show();
                    return true;
                }
            }
        }

        // 返回403(token过期)，拦截下来
        if (netResponse.getStatusCode() == NetStatusCode.FORBIDDEN) {
            if (mContext != null) {
                Context context = mContext.get();
                if (context != null && mLoginClass != null) {
                    return true;
                }
            }
        }

        // Any other code, such as 200, falls through to false and so does any code when no context
        // is available.
        return false;
    }
}
