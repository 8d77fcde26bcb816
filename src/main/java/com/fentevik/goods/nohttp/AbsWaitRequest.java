/*
 * Adds a modal "requesting" progress dialog to AbsRequest. The dialog is shown on start and
 * dismissed on success, failure and finish, each time before the base handling runs. The Context
 * is held weakly. The dialog is created only if the context is still alive at construction, and it
 * is shown or dismissed only while that context is an Activity that is not finishing.
 */
package com.fentevik.goods.nohttp;

import android.app.Activity;
import android.content.Context;

import com.fentevik.goods.views.CommonProgressDlg;

import java.lang.ref.WeakReference;

import com.yanzhenjie.nohttp.rest.Response;

public abstract class AbsWaitRequest<T> extends AbsRequest<T> {
    protected WeakReference<Context> contextWeakReference;
    protected CommonProgressDlg mDlg;

    public AbsWaitRequest(Context context, ApiListener apiListener) {
        super(apiListener);
        contextWeakReference = new WeakReference<>(context);
        // The dialog is built once here; if the context is already gone, mDlg stays null and both
        // showDlg and dismissDlg do nothing.
        initPorgressDlg();
    }

    @Override
    public void onStart(int what) {
        showDlg();
        super.onStart(what);
    }

    @Override
    public void onFinish(int what) {
        dismissDlg();
        super.onFinish(what);
    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        // Dismissing here and again in onFinish is harmless, because dismissDlg checks isShowing
        // first.
        dismissDlg();
        super.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<String> response) {
        dismissDlg();
        super.onFailed(what, response);
    }

    protected void initPorgressDlg() {
        if (contextWeakReference.get() != null) {
            mDlg = new CommonProgressDlg(contextWeakReference.get(), "正在请求中…");
            mDlg.setCancelable(true);
        }
    }

    public void showDlg() {
        if (isActivityRunning() && mDlg != null && !mDlg.isShowing()) {
            mDlg.show();
        }
    }

    public void dismissDlg() {
        if (isActivityRunning() && mDlg != null && mDlg.isShowing()) {
            mDlg.dismiss();
        }
    }

    /**
     * A non-Activity context, such as the application, counts as not running, so no dialog is ever
     * shown for it.
     */
    private boolean isActivityRunning() {
        Context context = contextWeakReference.get();
        return context != null && context instanceof Activity && !((Activity) context).isFinishing();
    }
}
