/*
 * Auth-status dialog for a user who has not started verification. It gives BaseAuthStatusDlg its
 * own text and icon. Its confirm button opens the auth management web page before the dialog
 * closes.
 */
package com.fentevik.goods.login.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.fentevik.goods.R;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.webview.H5Consts;

public class NotAuthDlg extends BaseAuthStatusDlg {
    public NotAuthDlg(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected String getTipTxt() {
        return "未认证!";
    }

    @Override
    protected String getBtnTxt() {
        return "去认证";
    }

    @Override
    protected int getAuthIconResId() {
        return R.mipmap.auth_dlg_not_start_icon;
    }

    /**
     * Opens the same page as AuthFailedDlg, so both statuses lead the user to the same place to
     * verify.
     */
    @Override
    protected void onCommitBtnClick() {
        IntentUtil.goWebViewActivity(mContext, H5Consts.H5_AUTH_MGR_PAGE_URL);
    }
}
