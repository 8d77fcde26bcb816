/*
 * Callbacks that LoginPresener calls for one login request: start, result and finish.
 */
package com.fentevik.goods.login.presenter;

import com.fentevik.goods.nohttp.HttpResult;

public interface ILoginView<T> {
    void onLoginSuccess(HttpResult<T> res);

    void onLoginFailed(String msg);

    void onLoginStart();

    void onLoginFinish();
}
