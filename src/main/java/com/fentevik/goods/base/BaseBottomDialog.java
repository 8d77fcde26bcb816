package com.fentevik.goods.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;

import com.fentevik.goods.R;

/**
 * Bottom-anchored twin of BaseCenterDialog: the same behaviour, the window at the bottom and as
 * wide as the screen.
 */
public abstract class BaseBottomDialog extends BaseCenterDialog {

    public BaseBottomDialog(@NonNull Activity context) {
        this(context, R.style.bottom_custom_dialog);
    }

    public BaseBottomDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFillHorizontalScreen();
    }
}
