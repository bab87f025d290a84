package com.network.netmanager.common;

import java.util.Map;

/**
 * A request of the second network layer: url, headers, form parameters or a JSON body, a tag,
 * and the class the answer is parsed into (null keeps the raw text). Flags are Integers.
 */
public class BaseRequest<L extends NetResponseListener, N extends BaseRequest> extends AbsRequest<Integer, N> {
    private String mUrl;
    private Map<String, String> mHeaders;
    private Map<String, ?> mParams;
    private String mJson;
    private String mTag;
    private Class mCls;

    public String getUrl() {
        return mUrl;
    }

    public N setUrl(String url) {
        this.mUrl = url;
        return (N) this;
    }

    public Map<String, String> getHeaders() {
        return mHeaders;
    }

    public N setHeaders(Map<String, String> headers) {
        this.mHeaders = headers;
        return (N) this;
    }

    public Map<String, ?> getParams() {
        return mParams;
    }

    public N setParams(Map<String, ?> params) {
        this.mParams = params;
        return (N) this;
    }

    /**
     * A non-null JSON body makes the request a JSON post; otherwise the params are sent as a form.
     */
    public String getJson() {
        return mJson;
    }

    public N setJson(String json) {
        this.mJson = json;
        return (N) this;
    }

    public String getTag() {
        return mTag;
    }

    public N setTag(String tag) {
        this.mTag = tag;
        return (N) this;
    }

    public Class getCls() {
        return mCls;
    }

    public N setCls(Class cls) {
        this.mCls = cls;
        return (N) this;
    }
}
