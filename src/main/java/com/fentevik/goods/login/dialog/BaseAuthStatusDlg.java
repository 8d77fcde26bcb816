/*
 * Base for the auth-status dialogs. All of them share one layout, and the tip text, button label
 * and icon come from abstract hooks. The close button only dismisses. The commit button runs the
 * subclass hook and then dismisses. Subclasses differ only in these four hooks.
 */
package com.fentevik.goods.login.dialog;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseCenterDialog;

public abstract class BaseAuthStatusDlg extends BaseCenterDialog implements View.OnClickListener {
    private ImageView authIcon;
    private TextView tipTv;
    private Button commitBtn;

    public BaseAuthStatusDlg(@NonNull Activity context) {
        super(context);
    }

    @Override
    protected int getLayout() {
        return R.layout.auth_status_tip_dlg;
    }

    /**
     * Looks the views up by id, so the layout from getLayout must already be in place. Each getter
     * is read once here, so any later change to what it returns is not shown.
     */
    @Override
    protected void initView() {
        authIcon = findViewById(R.id.auth_icon);
        tipTv = findViewById(R.id.tip);
        commitBtn = findViewById(R.id.commit_btn);
        tipTv.setText(getTipTxt());
        commitBtn.setText(getBtnTxt());
        authIcon.setImageResource(getAuthIconResId());

        findViewById(R.id.close_btn).setOnClickListener(this);
        findViewById(R.id.commit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_btn:
                dismiss();
                break;
            // The hook runs first and the dialog is dismissed once the hook returns. A click from
            // any id other than these two is ignored.
            case R.id.commit_btn:
                onCommitBtnClick();
                dismiss();
                break;
        }
    }

    protected abstract String getTipTxt();

    protected abstract String getBtnTxt();

    protected abstract int getAuthIconResId();

    protected abstract void onCommitBtnClick();
}
