/*
 * Starts the RPSDK verification flow for a token, behind a camera permission request. goAuth asks
 * for the camera through RxPermissions, and only a granted result leads to aliAuth, which hands
 * the token and the activity to RPSDK.start. The SDK reports back through one callback, and the
 * result it gives decides whether an AuthenticEvent is posted on the app event bus. Pass, fail and
 * in-audit results post the event; a user cancel or a system exception is only logged. The
 * activity and the token are fixed at construction and read on each call, so one instance can
 * start the flow again with the same token.
 */
package com.fentevik.goods.authenticate;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.security.rp.RPSDK;
import com.fentevik.goods.eventbus.AuthenticEvent;
import com.fentevik.goods.permissions.RxPermissions;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.fentevik.goods.eventbus.EventBusManager;

public class AliFaceLivenessMgr {


    /**
     * This one activity is passed both to RxPermissions and to RPSDK.start.
     */
    private Activity mContext;
    private String mToken;

    public AliFaceLivenessMgr(Activity mContext , String token) {
        this.mContext = mContext;
        this.mToken = token;
    }

    /**
     * Only a true onNext leads to aliAuth; errors and completion of the permission request end in
     * a log line and nothing more.
     */
    public void goAuth() {
        new RxPermissions(mContext)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogPrintUtil.log("requestPermission onSubscribe ");
                    }

                    @Override
                    public void onNext(Boolean value) {
                        // The check starts only when the camera was granted; a refusal is only
                        // logged.
                        if (value) {
                            aliAuth();
                        }
                        LogPrintUtil.log("requestPermission onNext : " + value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrintUtil.log("requestPermission onError : " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogPrintUtil.log("requestPermission onComplete");
                    }
                });
    }

    private void aliAuth() {
        // TextUtils.isEmpty treats null and "" alike, so a missing token shows a centred toast and
        // the SDK is never started.
        if (!TextUtils.isEmpty(mToken)) {
            RPSDK.start(mToken, mContext,
                    new RPSDK.RPCompletedListener() {
                        @Override
                        public void onAuditResult(RPSDK.AUDIT audit) {
                            // The event is built with no arguments, so subscribers learn that a
                            // pass, fail or in-audit result arrived but not which one; AUDIT_NOT
                            // and AUDIT_EXCEPTION post nothing.
                            if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                //认证通过
                                LogPrintUtil.yltang("AUDIT_PASS+认证通过");
                                EventBusManager.getInstance().post(new AuthenticEvent());

                            } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                //认证不通过
                                LogPrintUtil.yltang("AUDIT_FAIL+认证不通过");
                                EventBusManager.getInstance().post(new AuthenticEvent());

                            } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                //未认证，用户取消
                                LogPrintUtil.yltang("AUDIT_NOT+未认证，用户取消");

                            } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                                //系统异常
                                LogPrintUtil.yltang("AUDIT_EXCEPTION+系统异常");

                            } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                                //认证中
                                LogPrintUtil.yltang("AUDIT_IN_AUDIT+认证中");
                                EventBusManager.getInstance().post(new AuthenticEvent());
                            }
                        }
                    });
        } else {
            Util.toastCenter("获取的token参数值为空");
        }
    }

}
