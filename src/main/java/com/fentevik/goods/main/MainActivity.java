/*
 * Hosts the home screen as a web view page and decides, on each resume, whether to send the user
 * to the guide, to login or to a pending upgrade prompt. onCreate may show a
 * notification-permission dialog and launch the guide, and records the launch in
 * isGuideActivityStarting so the next onResume skips its login and upgrade checks once. Upgrade
 * info and notification-click data both arrive through preferences. EventBus events and page-load
 * progress trigger reading them, and each value is removed after use. Back presses walk the web
 * history first, then need a second press within two seconds to send the task to the background.
 */
package com.fentevik.goods.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.fentevik.goods.R;
import com.fentevik.goods.base.AppManager;
import com.fentevik.goods.eventbus.NotifyClickEvent;
import com.fentevik.goods.jpush.bean.JPushNoticeBean;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.UpgradeAppEvent;
import com.fentevik.goods.upgradeapp.UpdateTipActivityDlg;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.NotificationHelper;
import com.fentevik.goods.util.Shareds;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.CommonDialog;
import com.fentevik.goods.webview.BaseWebviewActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends BaseWebviewActivity {
    /**
     * Time of the last "press again to exit" hint; starting at 0 means the first back press on an
     * empty history always shows the hint.
     */
    private long exitTime = 0;
    /**
     * True only between onCreate launching the guide and the following onResume, which clears it.
     */
    private boolean isGuideActivityStarting=false;
    /**
     * Set once the page reaches 100% and never cleared here, so notification URLs are only
     * injected into a fully loaded page.
     */
    private boolean isPageLoadEnded=false;//页面是否加载完成

    /**
     * 启动MainActivity
     * @param context
     */
    public static void startActivity(Context context){
        Intent intent=new Intent(context,MainActivity.class);
        // If a MainActivity already exists in the task, the activities above it are cleared
        // instead of stacking another home screen on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogPrintUtil.log("MainActivity onCreate begin");

        checkNotifyStatus();
        // Storing the result lets the coming onResume skip the login redirect while the guide is
        // opening.
        isGuideActivityStarting=checkStartGuideActivity();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogPrintUtil.log("MainActivity onNewIntent");
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
        LogPrintUtil.log("MainActivity onResume");

        //不驱动跳转到引导页面的情况下，检查是否驱动登录
        if(!isGuideActivityStarting){
            if(UserInfoUtil.isLogin()||!AppUtil.isGoodsOwnerApp()){//货源版（货主版）强制登录，承运版不强制
                //1.登录后或者承运版的时候直接进行版本升级的检查
                checkShowUpdateDlg();
            }else{
                IntentUtil.goLogin(mContext);
            }
        }
        // Cleared unconditionally so returning from the guide runs the login or upgrade check as
        // usual.
        isGuideActivityStarting=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 检查通知的状态
     */
    private void checkNotifyStatus(){
        // The dialog appears only while notifications are off and the user has not ticked the
        // "don't show again" box.
        if(!NotificationHelper.isNotificationEnabled()&&
                !AppPreference.getBoolean(Shareds.AppInfo.NOTIFY_TIP_DLG_NOT_SHOW_ANYMORE_KEY)) {
            LogPrintUtil.thduan("通知栏权限未打开");
            new CommonDialog(mContext, "\"" + getString(R.string.app_name) + "\"想给您发送通知",
                    "\"通知\"可能包括提醒、声音和图标标记。这些可在\"设置\"中配置。",
                    new CommonDialog.SimpleDialogListener() {
                        @Override
                        public void onConfirmBtnClick(boolean check) {
                            NotificationHelper.openNotifySetting(mContext);
                        }

                        @Override
                        public void onDialogDismiss(boolean check) {
                            // Saves the checkbox state on every dismissal, whether the user
                            // confirmed or cancelled, so ticking it suppresses the dialog on later
                            // launches.
                            AppPreference.put(Shareds.AppInfo.NOTIFY_TIP_DLG_NOT_SHOW_ANYMORE_KEY, check);
                        }
                    }).setConfirmBtn("去设置").setCancleBtn("取消").setCheckLayoutVisible().show();
        }else {
            LogPrintUtil.thduan("通知栏权限已打开");
        }
    }

    /**
     * 检查启动引导页
     */
    private boolean checkStartGuideActivity(){
        // Returns true only when the guide was started, so the caller knows a new screen is
        // already on its way.
        boolean ret=false;
        if(AppUtil.isAppVerFirstStart()) {
            GuideActivity.startActivity(mContext);
            // Called right after launching the guide so the switch has no animation.
            overridePendingTransition(0, 0);
            ret=true;
        }
        return ret;
    }

    @Override
    protected String getPageLoadUrl() {
        return AppUtil.getMainH5Url();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are always consumed here; other keys return whatever the base class
        // decides.
        boolean ret = true;
        // The repeat-count test ignores auto-repeat events from a held back key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (myWebView != null && myWebView.canGoBack()) {
                myWebView.goBack();
            } else {
                long currentTime = System.currentTimeMillis();
                // Example: a first press at t=5000 ms shows the hint and stores 5000; a second
                // press at t=6200 is only 1200 ms later, so the task moves back without finishing
                // the activity.
                if (currentTime - exitTime > 2000) {
                    Util.toast(mContext, "再按一次退出应用");
                    exitTime = currentTime;
                } else {
                    moveTaskToBack(true);
                }
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * 检查更新
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppEvent event) {
        //通过Activity管理器判断当前是否在前台，再决定是否进行更新检查
        if(AppManager.getAppManager().isTopActivity(this)) {
            // Only the foreground instance prompts, so an upgrade event does not open the dialog
            // over another screen.
            checkShowUpdateDlg();
        }
    }

    private void checkShowUpdateDlg(){
        // Declared final so the delayed Runnable can capture it after the preference is removed
        // below.
        final String updateInfoJson= AppPreference.getString(Shareds.UpgradeInfo.APP_UPGRADE_INFO_JSON);
        // An empty value means no pending upgrade or one already shown, so nothing happens.
        if(!TextUtils.isEmpty(updateInfoJson)){
            //延时后显示升级提示框
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs 150 ms after posting on the main thread's Handler; the preference is
                    // already gone by then, so a repeated check in that window cannot queue a
                    // second dialog.
                    UpdateTipActivityDlg.startActivity(updateInfoJson);
                }
            },150);
            //清空本次升级信息，已经进行了提示，后续的检查不需要进行提示了。
            AppPreference.remove(Shareds.UpgradeInfo.APP_UPGRADE_INFO_JSON);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyClickEvent event) {
        LogPrintUtil.log("MainActivity NotifyClickEvent");
        // A failure while bringing the task forward is only printed, so the URL check below still
        // runs.
        try{
            AppUtil.moveAppToFront(getTaskId());
        }catch (Exception e){
            e.printStackTrace();
        }
        // If the page is still loading, this does nothing and the stored data waits for
        // onProgressChanged to reach 100.
        checkLoadNotifyClickUrl();
    }

    @Override
    public void onProgressChanged(int newProgress) {
        super.onProgressChanged(newProgress);
        if(newProgress>=100){
            isPageLoadEnded=true;
            checkLoadNotifyClickUrl();
        }
    }

    private void checkLoadNotifyClickUrl(){
        // Both callers can reach this; whichever comes second, a notification click or the end of
        // page load, performs the navigation.
        if(isPageLoadEnded) {
            String noticeBeanJson=AppPreference.getString(Shareds.H5Keys.JPUSH_NOTIFY_BEAN);
            if(!TextUtils.isEmpty(noticeBeanJson)){
                JPushNoticeBean bean = FastJson.parseObject(noticeBeanJson,JPushNoticeBean.class);
                if(bean!=null&& myWebView!=null){
                    // Hands the click URL to the page's router function, escaped so it stays
                    // inside the single-quoted JavaScript string.
                    myWebView.loadUrl("javascript:AppJSApi_GotoRouter('"+escapeJsString(String.valueOf(bean.getClick_url()))+"')");
                }
                // The stored data is removed even when parsing yields null or there is no web
                // view, so one click is handled at most once.
                AppPreference.remove(Shareds.H5Keys.JPUSH_NOTIFY_BEAN);
            }
        }
    }

    private static String escapeJsString(String value){
        StringBuilder sb=new StringBuilder(value.length()+16);
        for(int i=0;i<value.length();i++){
            char c=value.charAt(i);
            switch (c){
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                default:
                    if(c<0x20||c=='<'||c=='>'||c=='%'||c=='\u2028'||c=='\u2029'){
                        sb.append(String.format("\\u%04X",(int)c));
                    }else {
                        sb.append(c);
                    }
                    break;
            }
        }
        return sb.toString();
    }

}
