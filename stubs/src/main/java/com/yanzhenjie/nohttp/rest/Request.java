// Stand-in for NoHttp's Request (NoHttp is not served here): a URL, a method, query params, a
// JSON body and the two timeouts.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.tools.MultiValueMap;

public class Request<T> {
    final String url;
    final RequestMethod method;
    final MultiValueMap<String, Object> params = new MultiValueMap<>();
    String body;
    int connectTimeout = 10000;
    int readTimeout = 10000;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public MultiValueMap<String, Object> getParamKeyValues() {
        return params;
    }

    public void add(String key, String value) {
        params.add(key, value);
    }

    public void setDefineRequestBodyForJson(String json) {
        body = json;
    }

    public String url() {
        return url;
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }
}
