/*
 * Opens app screens and phone dialers from a caller-supplied Context, keeping no state of its own.
 * Web pages go through goWebViewActivity, which adds a timestamp query parameter and then opens
 * the second-level webview screen; goImMsgPage fills an account into a URL template and hands off
 * to it. Dialing starts at telephoneDialog, which shows either a pick list for comma-separated
 * numbers or a confirm dialog for a single number. Both dialogs end in makeCall with a "tel:"
 * prefix added.
 */
package com.fentevik.goods.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fentevik.goods.login.activity.LoginActivity;
import com.fentevik.goods.main.activity.OwnerMainAtivity;
import com.fentevik.goods.webview.H5Consts;
import com.fentevik.goods.webview.SecLevelWebviewActivity;

public class IntentUtil {

    public static void goMainActivity(Context context) {
        Intent intent = new Intent(context, OwnerMainAtivity.class);
        // With SINGLE_TOP, if the main activity is already on top of the task, it is reused
        // instead of being stacked a second time.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public static void goLogin(Context context) {
        LoginActivity.startActivity(context);
    }

    public static void goLoginNewTask() {
        LoginActivity.startActivityNewTask();
    }

    public static void goImMsgPage(Context context, String imAccount) {
        // A null or empty account opens nothing. Otherwise the account replaces the "{imAccount}"
        // placeholder wherever it appears in the template.
        if(!TextUtils.isEmpty(imAccount)){
            String url = H5Consts.H5_IM_MSG_PAGE_URL.replace("{imAccount}", imAccount);
            goWebViewActivity(context, url);
        }
    }

    public static void goWebViewActivity(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            // The separator depends on whether a query already exists, so "page?x=1" becomes
            // "page?x=1&t=<millis>" and "page" becomes "page?t=<millis>". This gives each call a
            // distinct URL.
            if (url.contains("?")){
                url = url + "&t=" + System.currentTimeMillis();
            }else{
                url = url + "?t=" + System.currentTimeMillis();
            }
            LogPrintUtil.thduan("goWebViewActivity, url: " + url);
            SecLevelWebviewActivity.startActivity(context, url);
        }
    }

    /**
     * 实现拨打电话功能
     * @param phoneNumber 电话号码
     */
    public static void makeCall(Context context, String phoneNumber) {
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // The string must already be a URI, which is why both callers prepend "tel:".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(phoneNumber));
        context.startActivity(intent);
    }

    public static void selectTelephoneDialog(final Context context, final String[] phones) {

        // setItems takes a CharSequence array, so the numbers are copied in the same order, and a
        // list index still matches phones.
        final CharSequence[] stringItems = new CharSequence[phones.length];
        for (int i = 0, len = phones.length; i < len; i++) {
            stringItems[i] = phones[i];
        }
        AlertDialog.Builder menuDialog = new AlertDialog.Builder(context);
        menuDialog.setTitle("拨号选择");
        // The positive button is labelled as cancel and only closes the dialog.
        menuDialog.setPositiveButton("取  消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        menuDialog.setItems(stringItems,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int selected) {
                        makeCall(context, "tel:" + phones[selected]);
                    }

                });

        menuDialog.create().show();
    }

    public static void makeCallShowDialog(final Context context, final String mobile) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // Appending "" turns a null number into the text "null" instead of failing inside
        // setMessage.
        builder.setMessage(mobile + "");
        builder.setTitle("确认拨号？");
        builder.setPositiveButton("拨号", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                makeCall(context, "tel:" + mobile);
            }
        });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    public static void telephoneDialog(Context context, String telePhones) {
        // For example, "123,456" splits into two list entries, while "123" goes straight to the
        // confirm dialog. Parts are not trimmed, and a null argument throws here.
        if (telePhones.indexOf(",") > -1) {
            selectTelephoneDialog(context, telePhones.split(","));
        }else{
            makeCallShowDialog(context, telePhones);
        }
    }

}
