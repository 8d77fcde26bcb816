/*
 * Base for the send-goods dialogs: it puts the window at the bottom with a custom animation, sizes
 * it to the screen width, and lets subclasses supply the layout and wire their views through
 * getLayout and initView. On dismiss it hides the soft keyboard and then calls the onDlgDismiss
 * hook.
 */
package com.fentevik.goods.sendgoods.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fentevik.goods.App;
import com.fentevik.goods.R;

public abstract class SendGoodsBaseDialog extends Dialog{
    protected Context mContext;
    public SendGoodsBaseDialog(@NonNull Context context) {
        super(context,R.style.custom_dialog2);
        mContext = context;
        // Animation and gravity are set in the constructor, before the dialog is shown.
        Window window = getWindow();
        if(window != null){
            window.setWindowAnimations(R.style.picker_view_slide_anim);
                        window.setGravity(Gravity.BOTTOM );
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView has to come before initView so that subclass findViewById calls succeed.
        setContentView(getLayout());

        initView();

        setCanceledOnTouchOutside(true);

        // #设置对话框宽度
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The width is taken from App.screenWidth, so that value must be set before any of these
        // dialogs is created.
        lp.width = App.screenWidth;
        getWindow().setAttributes(lp);

        // #对话框关闭时隐藏软键盘
        setOnDismissListener(new OnDismissListener() {
            public void onDismiss(final DialogInterface dialog) {
                hideSoftKey();
                onDlgDismiss();
            }
        });
    }

    protected void onDlgDismiss() {
    }

    protected void hideSoftKey() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    protected abstract int getLayout();
    protected abstract void initView();
}
