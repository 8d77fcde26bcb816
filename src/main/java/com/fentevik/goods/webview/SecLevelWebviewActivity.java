/*
 * Opens a web view screen for whatever URL its launching intent carries under URL_KEY. Both static
 * starters build that intent; one adds FLAG_ACTIVITY_NEW_TASK for starting from a context that is
 * not an activity.
 */
package com.fentevik.goods.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SecLevelWebviewActivity extends BaseWebviewActivity {

    private static final String URL_KEY = "url_key";
    private String pageUrl;

    public static void startActivity(Context context, String url){
        Intent intent = new Intent(context, SecLevelWebviewActivity.class);
        intent.putExtra(URL_KEY, url);
        context.startActivity(intent);
    }

    public static void startActivityNewTask(Context context, String url){
        Intent intent = new Intent(context, SecLevelWebviewActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initData must run before super.onCreate, because the base onCreate calls loadUrl, which
        // reads pageUrl through getPageLoadUrl.
        initData();
        super.onCreate(savedInstanceState);
    }

    private void initData() {
        Intent intent = getIntent();
        pageUrl = intent.getStringExtra(URL_KEY);
    }

    @Override
    public String getPageLoadUrl() {
        return pageUrl;
    }

}
