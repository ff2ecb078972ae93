// Working replacement of NoHttp's (com.yolanda.nohttp) request: url, method, form params, headers, cache.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.MultiValueMap;
import com.yolanda.nohttp.RequestMethod;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request<T> {

    private final String url;
    private final RequestMethod method;
    private final MultiValueMap<String, Object> params = new MultiValueMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private String cacheKey;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.add(key, value);
    }

    public void add(String key, int value) {
        params.add(key, Integer.toString(value));
    }

    public void addHeader(String key, String value) {
        // A repeated key replaces the earlier value here; NoHttp's own addHeader keeps both.
        headers.put(key, value);
    }

    public void setCacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setCacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public String url() {
        return url;
    }

    public RequestMethod getRequestMethod() {
        return method;
    }

    public Map<String, String> headers() {
        return headers;
    }

    public CacheMode getCacheMode() {
        return cacheMode;
    }

    public String getCacheKey() {
        return cacheKey == null ? url : cacheKey;
    }
}
