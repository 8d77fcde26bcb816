// Stand-in for UMeng's WXCallbackActivity (UMeng not served): the base of the app's WeChat callback screen; it takes the callback and closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
