// Stand-in for NoHttp's OnResponseListener (NoHttp is not served here).
package unnamed;

public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, RawResponse<T> response);

    void onFailed(int what, RawResponse<T> response);

    void onFinish(int what);
}
