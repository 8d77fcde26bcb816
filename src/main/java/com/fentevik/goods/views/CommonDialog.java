/*
 * A themed confirm dialog with an optional title and message, two buttons, and a "don't show
 * again" box. The box's state reaches SimpleDialogListener. A confirm tap calls onConfirmBtnClick
 * and then dismisses. Every dismissal, whether from a button, the back key or another cause, calls
 * onDialogDismiss through the dismiss listener. So a confirm gives two callbacks, in that order,
 * and a cancel only the dismiss one.
 */
package com.fentevik.goods.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fentevik.goods.R;

/**
 * A confirm dialog: a title, a message, a confirm and a cancel button and an optional
 * "don't show again" box, whose state reaches the listener.
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
    private final TextView titleTv;
    private final TextView msgTv;
    private final TextView confirmBtn;
    private final TextView cancelBtn;
    private final CheckBox notShowAgainBox;
    private final SimpleDialogListener listener;

    public CommonDialog(Context context, String msg, SimpleDialogListener listener) {
        // Passes a null title, which the main constructor hides.
        this(context, null, msg, listener);
    }

    public CommonDialog(Context context, String title, String msg, SimpleDialogListener listener) {
        // The dialog style comes from R.style.center_custom_dialog.
        super(context, R.style.center_custom_dialog);
        this.listener = listener;
        setContentView(R.layout.common_dialog);
        titleTv = findViewById(R.id.dialog_title);
        msgTv = findViewById(R.id.dialog_msg);
        confirmBtn = findViewById(R.id.confirm_btn);
        cancelBtn = findViewById(R.id.cancel_btn);
        notShowAgainBox = findViewById(R.id.not_show_again_box);
        titleTv.setText(title);
        // An empty or null title hides the title view, rather than leaving a blank row.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        msgTv.setText(msg);
        // The message follows the same rule.
        msgTv.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        confirmBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        // Dismiss is the one path every close goes through, so onDialogDismiss fires once per
        // dismissal.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (CommonDialog.this.listener != null) {
                    CommonDialog.this.listener.onDialogDismiss(notShowAgainBox.isChecked());
                }
            }
        });
    }

    public CommonDialog setConfirmBtn(String text) {
        confirmBtn.setText(text);
        return this;
    }

    /**
     * Sets the cancel button's text; the method name is used as it stands.
     */
    public CommonDialog setCancleBtn(String text) {
        cancelBtn.setText(text);
        return this;
    }

    public CommonDialog setIsCancelBtnShow(boolean show) {
        cancelBtn.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Only shows the box; its initial visibility comes from the layout.
     */
    public CommonDialog setCheckLayoutVisible() {
        notShowAgainBox.setVisibility(View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Checked by identity, so only the confirm button calls onConfirmBtnClick. Either button
        // then dismisses the dialog.
        if (v == confirmBtn && listener != null) {
            listener.onConfirmBtnClick(notShowAgainBox.isChecked());
        }
        dismiss();
    }

    /** The dialog's callbacks; each gets whether "don't show again" is ticked. */
    public static class SimpleDialogListener {
        public void onConfirmBtnClick(boolean check) {
        }

        public void onDialogDismiss(boolean check) {
        }
    }
}
