package com.network.netmanager.common;

import java.util.List;
import java.util.Map;

/**
 * The answer of one dispatch. T is the type of the raw response (the body text), N the concrete
 * subclass so setters chain. getExtra holds the parsed answer: the body text itself when the
 * request named no class, or the object parsed into that class; it is null when nothing usable came
 * back.
 */
public class BaseNetResponse<T, N extends BaseNetResponse> {
    private Integer mFlag;
    private boolean mFromCache;
    private Object mExtra;
    private T mResponse;
    private String mContent;
    private int mStatusCode = NetStatusCode.UNKNOWN_ERROR;
    private String mMessage;
    private String mServerMsg;
    private String mLocalMsg;
    private Throwable mException;
    private Map<String, List<String>> mHeaders;

    public Integer getFlag() {
        return mFlag;
    }

    public N setFlag(Integer flag) {
        this.mFlag = flag;
        return (N) this;
    }

    public N setFromCache(boolean fromCache) {
        this.mFromCache = fromCache;
        return (N) this;
    }

    public Object getExtra() {
        return mExtra;
    }

    public N setExtra(Object extra) {
        this.mExtra = extra;
        return (N) this;
    }

    public T getResponse() {
        return mResponse;
    }

    public N setResponse(T response) {
        this.mResponse = response;
        return (N) this;
    }

    public String getContent() {
        return mContent;
    }

    public N setContent(String content) {
        this.mContent = content;
        return (N) this;
    }

    /**
     * The HTTP status of the answer, or NetStatusCode.UNKNOWN_ERROR when none arrived.
     */
    public int getStatusCode() {
        return mStatusCode;
    }

    public N setStatusCode(int statusCode) {
        this.mStatusCode = statusCode;
        return (N) this;
    }

    public String getMessage() {
        return mMessage;
    }

    public N setMessage(String message) {
        this.mMessage = message;
        return (N) this;
    }

    public String getServerMsg() {
        return mServerMsg;
    }

    public N setServerMsg(String serverMsg) {
        this.mServerMsg = serverMsg;
        return (N) this;
    }

    public String getLocalMsg() {
        return mLocalMsg;
    }

    public N setLocalMsg(String localMsg) {
        this.mLocalMsg = localMsg;
        return (N) this;
    }

    public Throwable getException() {
        return mException;
    }

    public N setException(Throwable exception) {
        this.mException = exception;
        return (N) this;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public N setHeaders(Map<String, List<String>> headers) {
        this.mHeaders = headers;
        return (N) this;
    }
}
