/*
 * Gate for actions that need a verified user. A logged-out user is sent to login. An unverified,
 * pending or failed status shows the matching dialog. Only a stored success status returns true.
 */
package com.fentevik.goods.login.presenter;

import android.app.Activity;

import com.fentevik.goods.login.dialog.AuthFailedDlg;
import com.fentevik.goods.login.dialog.AuthingDlg;
import com.fentevik.goods.login.dialog.NotAuthDlg;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.util.IntentUtil;

public class UserAuthHelper {
    private Activity mContext;

    /**
     * Returns false whenever it has shown a dialog or redirected to login, so callers just stop.
     * Any status that none of the four checks matches also shows NotAuthDlg.
     */
    public static boolean canGoNext(Activity context) {
        boolean canGoNext = false;
        LoginRes loginRes = UserInfoUtil.getLoginRes();
        if (!UserInfoUtil.isLogin()) {
            IntentUtil.goLogin(context);
        } else {
            // loginRes is non-null here, because isLogin reads the same stored JSON and requires
            // it to parse to an object.
            if (loginRes.isNotAuth()) {
                new NotAuthDlg(context).show();
            } else if (loginRes.isAuthing()) {
                new AuthingDlg(context).show();
            } else if (loginRes.isAuthFailed()) {
                new AuthFailedDlg(context).show();
            } else if (loginRes.isAuthSuccess()) {
                canGoNext = true;
            } else {
                new NotAuthDlg(context).show();
            }
        }
        return canGoNext;
    }
}
