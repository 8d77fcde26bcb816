// Stand-in for NoHttp's factory methods (NoHttp is not served here).
package unnamed;

import com.yanzhenjie.nohttp.RequestMethod;

public class RequestFactory {

    public static Request createRequest(String url, RequestMethod method) {
        return new Request<String>(url, method);
    }

    public static RequestQueue createQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
