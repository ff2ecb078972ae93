// Working replacement of NoHttp's (com.yolanda.nohttp) request method, for the app's calls only.
package com.yolanda.nohttp;

public enum RequestMethod {
    GET, POST
}
