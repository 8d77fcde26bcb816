// Stand-in for Alibaba Cloud's RPSDK (identity service, not served): there is no face service, so every check is refused.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPSDK {

    public enum AUDIT {
        AUDIT_PASS, AUDIT_FAIL, AUDIT_NOT, AUDIT_EXCEPTION, AUDIT_IN_AUDIT
    }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    /**
     * Answers AUDIT_FAIL on the main thread after the call returns, as a finished check would.
     */
    public static void start(String token, Context context, final RPCompletedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(AUDIT.AUDIT_FAIL);
            }
        });
    }
}
