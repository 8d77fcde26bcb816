/*
 * Gives empty onStart and onFinish, so subclasses implement only onError, onFailed and onSuccess.
 */
package com.fentevik.goods.nohttp;

public abstract class SimpleApiListener <T> implements AbsRequest.ApiListener<T>{
    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
    }

}
