/*
 * Screen that starts the same RPSDK flow from a button. startActivity packs the token into the
 * intent under the "token" key, onCreate reads it back, and each click on btn_rpk calls
 * RPSDK.start with it. Results are only logged, except a system exception, which also shows a
 * toast. Nothing is posted or returned to the caller, and the screen stays open after the result.
 */
package com.fentevik.goods.authenticate;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.security.rp.RPSDK;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.Util;

public class RpsdkActivity extends BaseActivity {

    private String mToken;
    /**
     * Intent extra key shared by startActivity and onCreate; both sides must use it for the token
     * to arrive.
     */
    private static String TOKEN = "token";

    public static void startActivity(Context context, String token) {
        Intent intent = new Intent(context, RpsdkActivity.class);
        intent.putExtra(TOKEN, token);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rpsdk);
        // This is null when the activity was started without the extra, and the click handler then
        // reports it as an empty token.
        mToken = getIntent().getStringExtra(TOKEN);
        findViewById(R.id.btn_rpk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(mToken)) {
                    // mContext is this activity, assigned in BaseActivity.onCreate before this
                    // listener can fire.
                    RPSDK.start(mToken, mContext,
                            new RPSDK.RPCompletedListener() {
                                @Override
                                public void onAuditResult(RPSDK.AUDIT audit) {
                                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                        //认证通过
                                        LogPrintUtil.yltang("AUDIT_PASS+认证通过");
                                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                        //认证不通过
                                        LogPrintUtil.yltang("AUDIT_FAIL+认证不通过");
                                    } else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                        //未认证，用户取消
                                        LogPrintUtil.yltang("AUDIT_NOT+未认证，用户取消");
                                    } else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                                        //系统异常
                                        Util.toastCenter("系统异常请稍后再试!");
                                        LogPrintUtil.yltang("AUDIT_EXCEPTION+系统异常");
                                    } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                                        //认证中
                                        LogPrintUtil.yltang("AUDIT_IN_AUDIT+认证中");

                                    }
                                }
                            });
                }else{
                    Util.toastCenter("获取的token参数值为空");
                }
            }
        });
    }
}
