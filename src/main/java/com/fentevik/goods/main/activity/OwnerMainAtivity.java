/*
 * Runs a two-tab main screen whose tabs come from the OwnerMainTab entries MY_GOODS and ME, each
 * shown as a fragment inside a FragmentTabHost. onCreate builds the tab list, then the tab host,
 * registers with the event bus, prompts about disabled notifications and requests location
 * permissions. Each onResume sends a logged-out user to login; for a logged-in user it shows any
 * stored upgrade prompt, which an UpgradeAppEvent can also trigger. A single back press only shows
 * a toast, and a second press within two seconds moves the task to the background instead of
 * finishing it.
 */
package com.fentevik.goods.main.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.UMShareAPI;
import com.fentevik.goods.R;
import com.fentevik.goods.base.BaseActivity;
import com.fentevik.goods.eventbus.NotifyClickEvent;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.OwnerMainTab;
import com.fentevik.goods.main.bean.UpgradeAppEvent;
import com.fentevik.goods.permissions.RxPermissions;
import com.fentevik.goods.upgradeapp.UpdateTipActivityDlg;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.LogPrintUtil;
import com.fentevik.goods.util.NotificationHelper;
import com.fentevik.goods.util.Shareds;
import com.fentevik.goods.util.Util;
import com.fentevik.goods.views.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.fentevik.goods.eventbus.EventBusManager;

/**
 * Main activity; the tab host, inflater and tab list are all set during onCreate and read
 * afterwards.
 */
public class OwnerMainAtivity extends BaseActivity {

    private LayoutInflater inflater;
    private FragmentTabHost mTabhost;
    private List<OwnerMainTab> mTabs;
    /**
     * Time of the last counted back press in milliseconds; starting at 0 makes the first press
     * always fall in the toast branch.
     */
    private long exitTime = 0;

    /**
     * Starts the activity from any Context with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, OwnerMainAtivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.owner_main_activity);

        // initTabs must run before initView, because initView loops over mTabs to add one tab per
        // entry.
        initTabs();
        initView();
        // Registers only after the views exist, so the MAIN-thread event handlers below find the
        // activity ready.
        EventBusManager.getInstance().register(this);

        checkSysSettingNotifyStatus();
        requestPermission();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate so the
        // bus stops delivering events once the activity goes away.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A logged-out user is sent to login and the upgrade check is skipped for this resume; it
        // runs on a later resume once the user is logged in.
        if (!UserInfoUtil.isLogin()) {
            IntentUtil.goLogin(mContext);
        } else {
            checkAppUpdate();
        }
    }

    @Override
    protected void initImmersionBar() {
        if (isSupportImmerSionBar()) {
            mImmersionBar = ImmersionBar.with(this)
                    .fitsSystemWindows(false)
                    .statusBarDarkFont(false);
            mImmersionBar.init();
        }
    }

    private void initTabs() {
        mTabs = new ArrayList<OwnerMainTab>();
        mTabs.add(OwnerMainTab.MY_GOODS);
        mTabs.add(OwnerMainTab.ME);
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        mTabhost = findViewById(android.R.id.tabhost);
        // The tab host must be set up with the fragment manager and the container id before any
        // addTab call; each tab then swaps its fragment into fragment_container.
        mTabhost.setup(this, getSupportFragmentManager(), R.id.fragment_container);
        for (int i = 0; i < mTabs.size(); i++) {
            // The tab name serves both as the tab tag and, in getTabItemView, as the visible
            // label.
            TabHost.TabSpec spec = mTabhost.newTabSpec(mTabs.get(i).getTabName())
                    .setIndicator(getTabItemView(i));
            mTabhost.addTab(spec, mTabs.get(i).getFragmentClass(), null);
        }
    }

    private View getTabItemView(int index) {
        // Inflated with a null root because the tab host attaches the indicator view itself.
        View view = inflater.inflate(R.layout.main_tab_item_view, null);
        ImageView img = view.findViewById(R.id.main_tab_img);
        // Uses a selector drawable, so the icon follows the tab's selected state without any code
        // here.
        img.setImageResource(mTabs.get(index).getTabIconSelectorResId());

        TextView txt = view.findViewById(R.id.main_tab_txt);
        txt.setText(mTabs.get(index).getTabName());
        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the share SDK, so results returned for share or login
        // flows started through it reach its callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Requests fine and coarse location together; each observer callback only logs, and nothing in
     * this activity changes with the result.
     */
    private void requestPermission() {
        RxPermissions rxPermissions = new RxPermissions(mContext);
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogPrintUtil.thduan("requestPermission onSubscribe ");
                    }

                    @Override
                    public void onNext(Boolean granted) {
                        LogPrintUtil.thduan("requestPermission onNext : " + granted);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogPrintUtil.thduan("requestPermission onError : " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LogPrintUtil.thduan("requestPermission onComplete");
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = true;
        // Only the first KEYCODE_BACK event of a press counts; repeats from holding the key return
        // true and are consumed without effect.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            long currentTime = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500 ms
            // differs by 1500, not over 2000, so the task moves back; a press at 12500 ms would
            // show the toast again.
            if ((currentTime - exitTime) > 2000) {
                Util.toast(mContext, "再按一次退出应用");
                exitTime = currentTime;
            } else {
                // Sends the whole task to the background rather than finishing, so the activity
                // and its fragments stay alive.
                moveTaskToBack(true);
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * @desc 检查通知权限
     */
    private void checkSysSettingNotifyStatus() {
        // The dialog appears only when system notifications are off and the stored "don't show
        // again" flag is false.
        if (!NotificationHelper.isNotificationEnabled()
                && !AppPreference.getBoolean(Shareds.AppInfo.NOTIFY_TIP_DLG_NOT_SHOW_ANYMORE_KEY)) {
            LogPrintUtil.thduan("通知栏权限未打开");
            CommonDialog dlg = new CommonDialog(mContext,
                    "\"" + getString(R.string.app_name) + "\"想给您发送通知",
                    "\"通知\"可能包括提醒、声音和图标标记。这些可在\"设置\"中配置。",
                    new CommonDialog.SimpleDialogListener() {
                        @Override
                        public void onConfirmBtnClick(boolean needShowAnyMore) {
                            NotificationHelper.openNotifySetting(mContext);
                        }

                        @Override
                        public void onDialogDismiss(boolean needShowAnyMore) {
                            // Saves the flag the dialog reports on dismiss under the "don't show
                            // again" key, which the check above reads on the next launch.
                            AppPreference.put(Shareds.AppInfo.NOTIFY_TIP_DLG_NOT_SHOW_ANYMORE_KEY, needShowAnyMore);
                        }
                    });
            dlg.setConfirmBtn("去设置")
                    .setCancleBtn("取消")
                    .setCheckLayoutVisible()
                    .show();
        } else {
            LogPrintUtil.thduan("通知栏权限已打开");
        }
    }

    /**
     * @desc 检查app更新
     */
    private synchronized void checkAppUpdate() {
        // The upgrade info arrives as a JSON string stored in preferences elsewhere; an empty or
        // missing value means no pending upgrade.
        final String updateInfoJson = AppPreference.getString(Shareds.UpgradeInfo.APP_UPGRADE_INFO_JSON);
        LogPrintUtil.thduan("checkAppUpdate : " + updateInfoJson);
        if (!TextUtils.isEmpty(updateInfoJson)) {
            LogPrintUtil.thduan("弹升级框");
            // The key is removed before the delayed launch, so a second call from onResume or an
            // UpgradeAppEvent finds it empty and cannot open the prompt twice; synchronized keeps
            // the read-then-remove pair together.
            AppPreference.remove(Shareds.UpgradeInfo.APP_UPGRADE_INFO_JSON);
            // Both callers run on the main thread, so this Handler posts to the main looper and
            // the prompt opens 150 ms later with the captured JSON.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    UpdateTipActivityDlg.startActivity(updateInfoJson);
                }
            }, 150);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NotifyClickEvent event) {
        LogPrintUtil.log("MainActivity NotifyClickEvent");
        try {
            // Brings this activity's task to the front when a notification is clicked; any
            // exception is printed and swallowed, so a failure leaves the app where it was.
            AppUtil.moveAppToFront(this.getTaskId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpgradeAppEvent event) {
        LogPrintUtil.thduan("MainActivity UpgradeAppEvent");
        checkAppUpdate();
    }
}
