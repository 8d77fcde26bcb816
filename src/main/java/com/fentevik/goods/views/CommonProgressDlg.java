/*
 * An indeterminate ProgressDialog whose message is set at construction.
 */
package com.fentevik.goods.views;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A modal spinner with a message.
 */
public class CommonProgressDlg extends ProgressDialog {

    public CommonProgressDlg(Context context, String message) {
        super(context);
        setMessage(message);
        // A spinning indicator with no percentage.
        setIndeterminate(true);
    }
}
