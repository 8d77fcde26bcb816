// Stand-in for NoHttp's RequestMethod (NoHttp is not served here).
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    POST
}
