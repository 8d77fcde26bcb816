// Stand-in for NoHttp's Response (NoHttp is not served here).
package com.yanzhenjie.nohttp.rest;

/**
 * Holds no response code or headers, unlike NoHttp's Response.
 */
public class Response<T> {
    private final Request<T> request;
    private final T body;
    private final Exception exception;

    Response(Request<T> request, T body, Exception exception) {
        this.request = request;
        this.body = body;
        this.exception = exception;
    }

    public Request<T> request() {
        return request;
    }

    public T get() {
        return body;
    }

    public Exception getException() {
        return exception;
    }
}
