/*
 * Abstract base for dialogs shown centred over an activity. Subclasses supply a layout id and an
 * initView step, and onCreate inflates the layout and then runs initView. Closing is wrapped with
 * keyboard handling: dismiss hides the soft input for a focused text view. A touch outside the
 * window hides it for the EditText a subclass returns from getWindowTokenEditText, before Dialog's
 * own handling cancels the dialog.
 */
package com.fentevik.goods.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.fentevik.goods.R;

public  abstract class BaseCenterDialog extends Dialog {
    public Activity mContext;

    public BaseCenterDialog(@NonNull Activity context) {
        this(context, R.style.center_custom_dialog);
    }

    public BaseCenterDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView or Android rejects it, and
        // initView runs after setContentView so its views can be found.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout());
        initView();
        setCanceledOnTouchOutside(true);
    }

    /**
     * 获取布局id
     */
    protected abstract int getLayout();

    /**
     * 初始化布局文件
     */
    protected abstract void initView();


    @Override
    public void dismiss() {
        try{
            View view = getCurrentFocus();
            // EditText is a TextView, so a focused input field also has its keyboard closed; any
            // failure is printed and super.dismiss still runs.
            if (view instanceof TextView){
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        super.dismiss();
    }

    /**
     * 设置基于水平方向的屏幕,填充
     */
    protected void setFillHorizontalScreen() {
        // Edits the window's current attributes in place, so later subclass changes to width or
        // height override it.
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (isShowing() && shouldCloseOnTouch(mContext, event)) {
                hideKeyBoard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Still delegated so that Dialog can cancel on an outside touch, which
        // setCanceledOnTouchOutside in onCreate enables.
        return super.onTouchEvent(event);
    }

    public boolean shouldCloseOnTouch(Context context, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(context, event)
                && getWindow().peekDecorView() != null;
    }

    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = getWindow().getDecorView();
        // Coordinates are relative to the window. With a decor width of 600 and a slop of 16, x =
        // -20 or x = 620 counts as outside, while x = -10 does not.
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop)) || (y > (decorView.getHeight() + slop));
    }

    public void hideKeyBoard() {
        try {
            if (getWindowTokenEditText() != null) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindowTokenEditText().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null by default, which makes hideKeyBoard do nothing; override it to name the field
     * whose keyboard should close.
     */
    protected EditText getWindowTokenEditText() {
        return null;
    }


}
