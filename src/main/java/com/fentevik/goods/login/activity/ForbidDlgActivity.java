/*
 * Shows a dialog-sized screen that ends the session: it is launched from the application context,
 * set to 88% of screen width, and closes when touched outside. Because finish() is overridden, any
 * way out of it (close, confirm, an outside touch, back) logs the user out and opens the login
 * screen. The service button only places a phone call and leaves the screen open.
 */
package com.fentevik.goods.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.Util;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.x;

/**
 * @description:封禁弹窗
 */
@ContentView(R.layout.forbid_dlg_act_layout)
public class ForbidDlgActivity extends BaseActivity {

    /**
     * The application context has no activity task of its own, so FLAG_ACTIVITY_NEW_TASK is needed
     * for startActivity to work from it.
     */
    public static void startActivity() {
        Intent intent = new Intent(App.getInstance(), ForbidDlgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        App.getInstance().startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @Event click handlers below are bound to their views only by this xUtils injection.
        x.view().inject(this);
        screenAdapter(0.88f);
        setFinishOnTouchOutside(true);
    }

    @Override
    protected boolean isSupportImmerSionBar() {
        return false;
    }

    @Event(type = View.OnClickListener.class, value = R.id.close_view)
    private void onCloseBtnClick(View view) {
        this.finish();
    }

    @Event(type = View.OnClickListener.class, value = R.id.kefu_view)
    private void onKefuBtnClick(View view) {
        IntentUtil.makeCall(mContext, "tel:" + AppUtil.getString(R.string.kefu_mobile));
    }

    @Event(type = View.OnClickListener.class, value = R.id.confirm_btn)
    private void onConfirmBtnClick(View view) {
        this.finish();
    }

    @Override
    public void finish() {
        UserInfoUtil.onLoginOut();
        IntentUtil.goLogin(mContext);
        super.finish();
    }

    /**
     * 弹窗界面的适配
     */
    private void screenAdapter(float per) {
        // The attribute object is read, only its width is changed, and it is written back;
        // changing the object alone would not resize the window.
        WindowManager.LayoutParams params = getWindow()
                .getAttributes();
        params.width = Util.per2px(per);
        getWindow().setAttributes(params);
    }
}
