// Working replacement of NoHttp's (com.yolanda.nohttp) cache modes, for the app's calls only.
package com.yolanda.nohttp.rest;

public enum CacheMode {
    // only the network
    DEFAULT,
    // the network; when it fails, the last good reply stored under the request's cache key
    REQUEST_NETWORK_FAILED_READ_CACHE
}
