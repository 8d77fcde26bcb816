/*
 * Calls the contact of a cargo listing. Once the UserAuthHelper gate passes, it requests that
 * user's phone number for the given cargo and hands it to makeCall. A centred toast is shown
 * instead when no number comes back, when the server rejects the request, or when the network
 * fails. Both ids are fixed in the constructor, so one instance serves one contact and listing.
 */
package com.fentevik.goods.main;

import android.app.Activity;
import android.text.TextUtils;

import com.fentevik.goods.R;
import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.main.bean.GetPhoneNoApiRes;
import com.fentevik.goods.main.request.GetPhoneNoRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.Util;

public class CallUserHelper {
    private Activity mContext;
    private String contactUserId;
    private String cargoInfoId;

    public CallUserHelper(Activity context, String contactUserId, String cargoInfoId) {
        mContext = context;
        this.contactUserId = contactUserId;
        this.cargoInfoId = cargoInfoId;
    }


    public void callUser() {
        // When this is false, the gate has already sent the user to login or shown a status
        // dialog, so returning here needs no further message.
        boolean canGoNext = UserAuthHelper.canGoNext(mContext);
        if (!canGoNext) {
            return;
        }
        NoHttpUtil.sendRequest(new GetPhoneNoRequest(mContext, contactUserId, cargoInfoId, new SimpleApiListener<GetPhoneNoApiRes>() {
            @Override
            public void onSuccess(HttpResult<GetPhoneNoApiRes> t) {
                // A missing data object and an empty number both lead to the same toast.
                if (t.getData() != null) {
                    String phone = t.getData().getDecodeMobileNo();
                    if (!TextUtils.isEmpty(phone)) {
                        // The number gets the tel: URI scheme prefix before it goes to makeCall.
                        IntentUtil.makeCall(mContext, "tel:" + phone);
                    } else {
                        Util.toastCenter("此人未留电话号码");
                    }
                } else {
                    Util.toastCenter("此人未留电话号码");
                }
            }

            @Override
            public void onFailed(HttpResult t) {
                // Shows the server's reason text as it is.
                Util.toastCenter(t.getReInfo());
            }

            @Override
            public void onError(Exception e) {
                Util.toastCenter(AppUtil.getString(R.string.api_fail_cause_net));
            }
        }));
    }
}
