/*
 * Auth-status dialog for a successful verification. It only supplies its text and icon, and its
 * confirm button does nothing more than the base class closing the dialog.
 */
package com.fentevik.goods.login.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.fentevik.goods.R;

public class AuthSuccessDlg extends BaseAuthStatusDlg {
    public AuthSuccessDlg(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected String getTipTxt() {
        return "认证成功!";
    }

    @Override
    protected String getBtnTxt() {
        return "我知道啦";
    }

    @Override
    protected int getAuthIconResId() {
        return R.mipmap.auth_dlg_succcess_icon;
    }

    /**
     * Left empty so that a click on the confirm button just dismisses.
     */
    @Override
    protected void onCommitBtnClick() {

    }
}
