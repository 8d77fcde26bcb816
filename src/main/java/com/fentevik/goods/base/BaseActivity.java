/*
 * Common parent for the app's activities. onCreate records the activity as mContext, registers it
 * with AppManager and sets up the status bar, and onDestroy releases the bar and hands the
 * activity back to AppManager. Every resource lookup pins the font scale to 1. showDlg and
 * dismissDlg manage a single progress dialog, and MobclickAgent gets page starts and ends by class
 * name. onStop and onResume together notice a return from the background and send a hot-start
 * login for a logged-in user.
 */
package com.fentevik.goods.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.fentevik.goods.R;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.request.LoginRequest;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.views.CommonProgressDlg;

public class BaseActivity extends FragmentActivity {
    /**
     * From onCreate on, this points to this same activity; the dialog helpers and subclasses use
     * it as their context.
     */
    public BaseActivity mContext;
    protected CommonProgressDlg mDlg;
    protected boolean isAppOnForeground = true;
    public ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogPrintUtil.log("BaseActivity onCreate begin");
        mContext = this;
        AppManager.getAppManager().addActivity(this);
        initImmersionBar();
        LogPrintUtil.log("BaseActivity onCreate end");
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Makes text ignore the system font size setting: a fontScale of 1.3, for example, is
        // reset to 1 and written back into these Resources before they are returned.
        if (res != null && res.getConfiguration().fontScale != 1) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1;
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    /**
     * 设置沉浸式状态栏(透明)
     */
    private void setStatusBarFullTransparent() {
        try {
            if (AppUtil.isSupportImmersionBar()) {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //设置状态栏颜色
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化依赖沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Subclasses can override isSupportImmerSionBar to return false and keep the default
        // status bar; otherwise the bar is painted theme_black_color with light text and the
        // content fits below it.
        if (isSupportImmerSionBar()) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(true)
                    .statusBarColor(R.color.theme_black_color)
                    .statusBarDarkFont(false);
            mImmersionBar.init();
        }
    }

    /**
     * 是否支持沉浸式状态栏
     */
    protected boolean isSupportImmerSionBar() {
        return AppUtil.isSupportImmersionBar();
    }

    /**
     * The cancelable dialog is built only once mContext exists, that is after onCreate; before
     * that, mDlg stays null.
     */
    protected void initPorgressDlg() {
        if (mContext != null) {
            mDlg = new CommonProgressDlg(mContext, "正在请求中…");
            mDlg.setCancelable(true);
        }
    }

    public void showDlg() {
        // One dialog at a time: a second call reuses the one shown, so dismissDlg closes it.
        if (mDlg == null) {
            initPorgressDlg();
        }
        if (isActivityRunning() && !mDlg.isShowing()) {
            mDlg.show();
        }
    }

    /**
     * mDlg is cleared after dismissing so the next showDlg builds a fresh dialog; while the
     * activity is finishing, the dialog and the field are left as they are.
     */
    public void dismissDlg() {
        if (mDlg != null && mDlg.isShowing() && isActivityRunning()) {
            mDlg.dismiss();
            mDlg = null;
        }
    }

    private boolean isActivityRunning() {
        return mContext != null && mContext instanceof Activity && !mContext.isFinishing();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            MobclickAgent.onResume(this);
            MobclickAgent.onPageStart(this.getClass().getSimpleName());
            // False only after onStop found the whole app in the background. The first resume
            // after that sends a hot-start LoginRequest for a logged-in user and then resets the flag.
            if (isAppOnForeground == false) {
                isAppOnForeground = true;
                if(UserInfoUtil.isLogin()) {
                    NoHttpUtil.sendRequest(new LoginRequest(LoginRequest.ILoginType.HOT_START_LOGIN, null));
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            MobclickAgent.onPause(this);
            // Uses the same simple class name as onPageStart in onResume, so the two calls pair up
            // for each page.
            MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // isAppOnForeground is a per-instance field, so only the activity stopped while the whole
        // app went to the background sends the hot-start login when it resumes; moving between the
        // app's own activities leaves the flag true.
        if (!AppUtil.isAppOnForeground()) {
            //app 进入后台
            isAppOnForeground = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mImmersionBar != null) {
            mImmersionBar.destroy();
        }
        // Pairs with the addActivity call made in onCreate.
        AppManager.getAppManager().finishActivity(this);
    }
}
