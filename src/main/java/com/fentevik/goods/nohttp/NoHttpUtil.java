/*
 * Sends an AbsRequest by building a fresh request with getRequest and passing the AbsRequest
 * itself as the listener, using what 0, either to the shared CallServer queue or to a
 * caller-supplied queue.
 */
package com.fentevik.goods.nohttp;

import com.yanzhenjie.nohttp.rest.RequestQueue;


public class NoHttpUtil {
    private static final int REQUEST_COMMON_WHAT = 0;
    public static void sendRequest(AbsRequest request){
        CallServer.getInstance().request(REQUEST_COMMON_WHAT, request.getRequest(), request);
    }
    public static void sendRequest(RequestQueue queue,AbsRequest request){
        queue.add(REQUEST_COMMON_WHAT, request.getRequest(), request);
    }
}
