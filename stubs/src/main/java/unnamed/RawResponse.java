// Stand-in for NoHttp's Response (NoHttp is not served here).
package unnamed;

public class RawResponse<T> {
    private final Request<T> request;
    private final T body;
    private final Exception exception;

    RawResponse(Request<T> request, T body, Exception exception) {
        this.request = request;
        this.body = body;
        this.exception = exception;
    }

    public Request<T> getRequest() {
        return request;
    }

    public T getBody() {
        return body;
    }

    public Exception getException() {
        return exception;
    }
}
