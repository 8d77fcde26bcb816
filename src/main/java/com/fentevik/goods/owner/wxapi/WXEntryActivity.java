/*
 * Runs the Umeng WeChat callback activity's onCreate; if it throws, the activity finishes instead
 * of crashing.
 */
package com.fentevik.goods.owner.wxapi;

import android.os.Bundle;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            finish();
        }
    }
}
