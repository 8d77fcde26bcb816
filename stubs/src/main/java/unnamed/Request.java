// Stand-in for NoHttp's Request (NoHttp is not served here): a URL, a method, query params, a
// JSON body and the two timeouts.
package unnamed;

import com.yanzhenjie.nohttp.RequestMethod;

public class Request<T> {
    final String url;
    final RequestMethod method;
    final RequestParams params = new RequestParams();
    String body;
    int connectTimeout = 10000;
    int readTimeout = 10000;

    Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public RequestParams getParams() {
        return params;
    }

    public void add(String key, String value) {
        params.values.put(key, value);
    }

    public void setBody(String json) {
        body = json;
    }

    public String getUrl() {
        return url;
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }
}
