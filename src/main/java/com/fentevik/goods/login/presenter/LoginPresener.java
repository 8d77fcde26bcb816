/*
 * Sends an SMS-code login request and passes each network callback on to an ILoginView. The view
 * gets start, success with the parsed result, failure with the server message or a network error
 * text, and finish. If the view is null, each callback is dropped. The activity reference is only
 * stored here and later cleared by onFinish.
 */
package com.fentevik.goods.login.presenter;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.request.LoginRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.util.AppUtil;

public class LoginPresener {
    private BaseActivity mContext;
    private ILoginView mLoginView;
    private boolean isShowWaitDlg = false;

    public LoginPresener(BaseActivity context, boolean isShowWaitDlg, ILoginView loginView) {
        mContext = context;
        mLoginView = loginView;
        this.isShowWaitDlg = isShowWaitDlg;

    }

    /**
     * Sends the code-login type. The phone, sms code and loginFrom values are passed to the
     * request unchanged.
     */
    public void requestLogin(String phone, String smsCode, String loginFrom) {
        NoHttpUtil.sendRequest(new LoginRequest(phone, smsCode, loginFrom, LoginRequest.ILoginType.CODE_LOGIN, new SimpleApiListener<LoginRes>() {
            @Override
            public void onSuccess(HttpResult<LoginRes> t) {
                if (mLoginView != null) {
                    mLoginView.onLoginSuccess(t);
                }
            }

            @Override
            public void onFailed(HttpResult t) {
                if (mLoginView != null) {
                    // The view gets the server's message text, not the result object.
                    mLoginView.onLoginFailed(t.getReInfo());
                }
            }

            @Override
            public void onError(Exception e) {
                // A transport exception is reported through the same onLoginFailed as a server
                // rejection. Only the generic network text tells the two apart.
                if (mLoginView != null) {
                    mLoginView.onLoginFailed(AppUtil.getString(R.string.api_fail_cause_net));
                }
            }

            @Override
            public void onStart() {
                if (mLoginView != null) {
                    mLoginView.onLoginStart();
                }
            }

            @Override
            public void onFinish() {
                if (mLoginView != null) {
                    mLoginView.onLoginFinish();
                }
            }
        }));
    }

    /**
     * Clears only the activity reference. It does not cancel the request or clear mLoginView, so
     * the listener can still call the view.
     */
    public void onFinish() {
        mContext = null;
    }
}
