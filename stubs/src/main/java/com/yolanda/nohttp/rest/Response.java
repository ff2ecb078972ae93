// Working replacement of NoHttp's (com.yolanda.nohttp) response: the reply text or the failure.
package com.yolanda.nohttp.rest;

public class Response<T> {

    private final T result;
    private final Exception exception;
    private final boolean fromCache;

    Response(T result, Exception exception, boolean fromCache) {
        this.result = result;
        this.exception = exception;
        this.fromCache = fromCache;
    }

    public T get() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    public boolean isFromCache() {
        return fromCache;
    }
}
