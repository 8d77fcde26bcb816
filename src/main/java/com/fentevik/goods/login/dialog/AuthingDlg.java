/*
 * Auth-status dialog for a verification that is still in progress. It supplies its tip, label and
 * icon, and its confirm button only closes it.
 */
package com.fentevik.goods.login.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.fentevik.goods.R;

public class AuthingDlg extends BaseAuthStatusDlg {
    public AuthingDlg(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected String getTipTxt() {
        return "认证中…";
    }

    @Override
    protected String getBtnTxt() {
        return "我知道啦";
    }

    @Override
    protected int getAuthIconResId() {
        return R.mipmap.auth_dlg_ing_icon;
    }

    /**
     * Nothing to do here, since the base class dismisses right after this call.
     */
    @Override
    protected void onCommitBtnClick() {

    }
}
