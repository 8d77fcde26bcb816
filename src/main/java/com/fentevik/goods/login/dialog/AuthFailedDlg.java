/*
 * Auth-status dialog for a failed verification. It gives BaseAuthStatusDlg its tip text, button
 * label and icon. Its confirm button opens the auth management web page so the user can verify
 * again.
 */
package com.fentevik.goods.login.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.fentevik.goods.R;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.webview.H5Consts;

public class AuthFailedDlg extends BaseAuthStatusDlg {
    public AuthFailedDlg(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected String getTipTxt() {
        return "认证失败!";
    }

    @Override
    protected String getBtnTxt() {
        return "重新认证";
    }

    @Override
    protected int getAuthIconResId() {
        return R.mipmap.auth_dlg_failed_icon;
    }

    /**
     * Runs before the base class dismisses the dialog, so the web page opens while the dialog is
     * still showing.
     */
    @Override
    protected void onCommitBtnClick() {
        IntentUtil.goWebViewActivity(mContext, H5Consts.H5_AUTH_MGR_PAGE_URL);
    }
}
