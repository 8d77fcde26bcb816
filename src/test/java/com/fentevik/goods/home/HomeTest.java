/*
 * Robolectric tests for the owner's home flow. They cover the first-start guide, guest redirects
 * to login, the "我的" tab header, push broadcasts and how opened notifications route, the start
 * notice, the upgrade prompt through download and install, double-back exit, and a forced-upgrade
 * close. Tests change the shared StubServer store, and restore resets those fields and destroys
 * every activity opened through open. Started intents are drained from the application into a
 * buffer, so one wait can match an intent that came out while an earlier wait was searching for
 * another.
 */
package com.fentevik.goods.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentevik.goods.App;
import com.fentevik.goods.R;
import com.fentevik.goods.TestSupport;
import com.fentevik.goods.login.activity.LoginActivity;
import com.fentevik.goods.login.event.UpdateMeUserInfoEvent;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.GuideActivity;
import com.fentevik.goods.main.MainActivity;
import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.main.activity.OwnerMainAtivity;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.request.StartRequest;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.server.Store;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.upgradeapp.UpdateApkdActivityDlg;
import com.fentevik.goods.upgradeapp.UpdateTipActivityDlg;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.FastJson;
import com.fentevik.goods.webview.SecLevelWebviewActivity;
import com.fentevik.goods.yundan.activity.YundanActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;

import com.fentevik.goods.eventbus.EventBusManager;

import static com.fentevik.goods.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The store belongs to the StubServer singleton and outlives each test, which is why restore
     * puts back the fields the tests change.
     */
    private final Store store = StubServer.get().store;
    /**
     * Holds intents already drained from the application but not yet claimed by a started call.
     */
    private final List<Intent> started = new ArrayList<>();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Opens an activity; restore() closes it, so no home of this test answers the next test's events. */
    <T extends Activity> T open(Class<T> c, Intent i) {
        ActivityController<T> a = Robolectric.buildActivity(c, i).setup();
        opened.add(a);
        return a.get();
    }

    @After
    public void restore() {
        // Destroys each opened activity so that none of them reacts to a later test's broadcasts
        // or events. It then resets latestVersion to "1.0.0", forceUpgrade to false and notice to
        // null.
        opened.forEach(a -> a.pause().stop().destroy());
        store.latestVersion = "1.0.0";
        store.forceUpgrade = false;
        store.notice = null;
    }

    /** Waits (running delayed posts too) until an activity matching p has been started. */
    Intent started(Predicate<Intent> p) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each round moves the main looper clock on by 50 ms, so posts delayed by the app also
            // run while the test waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Drains every newly started activity into the buffer before searching, so an intent
            // that is not wanted now stays available for a later call.
            for (Intent i; (i = shadowOf(App.getInstance()).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            started.stream().filter(p).findFirst().ifPresent(i -> found[0] = i);
            return found[0] != null;
        });
        // A matched intent is consumed, so waiting again for the same class needs a new start.
        started.remove(found[0]);
        return found[0];
    }

    Intent started(Class<?> c) {
        // Matches on the component's class name. Implicit intents, which have no component, never
        // match here.
        return started(i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName()));
    }

    static void push(String action, String clickUrl) {
        App.getInstance().sendBroadcast(new Intent("cn.jpush.android.intent." + action)
                .putExtra("cn.jpush.android.EXTRA", "{\"click_url\":\"" + clickUrl + "\"}"));
        // A condition that is always true runs the main looper once, so the receiver has handled
        // the broadcast before push returns.
        waitFor(() -> true);
    }

    static <T extends View> T meView(OwnerMainAtivity home, int id) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        // The fragment tagged "我的" is created only after tab 1 becomes current, so its views can
        // be looked up only once it exists. Calling this again on the same home reuses that
        // fragment.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("我的") != null);
        return home.getSupportFragmentManager().findFragmentByTag("我的").getView().findViewById(id);
    }

    @Test
    public void firstStartShowsGuideThenHome() {
        // On first start, MainActivity leads to GuideActivity.
        open(MainActivity.class, null);
        GuideActivity guide = open(GuideActivity.class, started(GuideActivity.class));
        ViewPager pager = guide.findViewById(R.id.view_pager);
        View enter = guide.findViewById(R.id.enter_btn);
        assertEquals(3, pager.getAdapter().getCount());
        // The enter button stays hidden until the last of the three pages (index 2) is shown.
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(guide.isFinishing());
        started(OwnerMainAtivity.class);
    }

    @Test
    public void homeSendsGuestToLoginAndMeTabShowsTheLogin() {
        // A guest opening the home lands on the "我的货源" tab and is sent to login at once.
        OwnerMainAtivity home = open(OwnerMainAtivity.class, null);
        assertEquals("我的货源", ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        started(LoginActivity.class);
        TextView name = meView(home, R.id.user_name);
        View waybills = meView(home, R.id.yundan_menu);
        assertEquals("游客", name.getText().toString());
        waybills.performClick();
        started(LoginActivity.class);
        // The header name changes from "游客" to the user's name without the home being reopened, so
        // the me tab must react to the login on its own.
        assertEquals(TestSupport.login("13800000801").getUserName(), name.getText().toString());
        waybills.performClick();
        // Once logged in, the same waybill entry opens YundanActivity instead of login.
        started(YundanActivity.class);
    }

    @Test
    public void meHeaderFollowsAuthStateAndBadge() {
        LoginRes login = TestSupport.login("13800000802");
        OwnerMainAtivity home = open(OwnerMainAtivity.class, null);
        ImageView auth = meView(home, R.id.auth_icon);
        View badge = meView(home, R.id.kayou_icon);
        // A freshly logged-in user from the StubServer store shows the success icon, and the badge
        // stays hidden.
        assertEquals(R.mipmap.me_auth_success_icon, shadowOf(auth.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, badge.getVisibility());
        // a push whose click_url carries authState
        push("NOTIFICATION_RECEIVED", "https://h5/index.html#/auth?authState=0");
        // The authState in the click_url's fragment query sets the icon: 0 gives the authing icon
        // and 1 gives the failed icon. Both NOTIFICATION_RECEIVED and MESSAGE_RECEIVED lead to
        // this update.
        assertEquals(R.mipmap.me_authing_icon, shadowOf(auth.getDrawable()).getCreatedFromResId());
        push("MESSAGE_RECEIVED", "https://h5/index.html#/auth?authState=1");
        assertEquals(R.mipmap.me_auth_failed_icon, shadowOf(auth.getDrawable()).getCreatedFromResId());
        login.setIdentityLevel("1");
        // Saves the changed login record, with identityLevel "1", back through UserInfoUtil so
        // that the header reads the new value.
        UserInfoUtil.saveLoginAuthRes(FastJson.toJSONString(login));
        EventBusManager.getInstance().post(new UpdateMeUserInfoEvent());
        // The check follows the post directly, with no looper run in between, so the badge must
        // already be updated when post returns.
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    @Test
    public void pushShowsBubbleAndOpenedNotificationRoutes() {
        View msg = open(OwnerMainAtivity.class, null).findViewById(R.id.msg_view);
        // Drains the login start that every guest gets on opening the home, so later waits for
        // LoginActivity match only the bubble tap.
        started(LoginActivity.class); // the guest's prompt on opening the home
        View bubble = msg.findViewById(R.id.msg_bubble);
        assertEquals(View.GONE, bubble.getVisibility());
        push("MESSAGE_RECEIVED", "");
        // Any received message shows the bubble, even one with an empty click_url.
        assertEquals(View.VISIBLE, bubble.getVisibility());
        msg.findViewById(R.id.root_view).performClick();
        // A guest who taps the message view is sent to login.
        started(LoginActivity.class);
        push("NOTIFICATION_OPENED", "clcikappview=1");
        // A click_url holding "clcikappview=1" opens the waybill screen, while an H5 URL opens
        // SecLevelWebviewActivity.
        started(YundanActivity.class);
        push("NOTIFICATION_OPENED", "https://h5/index.html#/news");
        started(SecLevelWebviewActivity.class);
    }

    View homeNotice() {
        // Opens a new home on each call, so the notice view reflects whatever StartInfoUtil holds
        // when that home is created.
        return open(OwnerMainAtivity.class, null).findViewById(R.id.notice_view);
    }

    @Test
    public void homeShowsTheStartNoticeOnly() throws Exception {
        // Before any notice is served, the notice view stays hidden.
        assertEquals(View.GONE, homeNotice().getVisibility());
        store.notice = new HashMap<>();
        store.notice.put("noticeContent", "春节停运通知");
        store.notice.put("noticeUrl", "https://h5/notice");
        NoHttpUtil.sendRequest(new StartRequest(null));
        // The home reads the notice from StartInfoUtil, so the test waits until the start answer
        // has been saved there before opening a new home.
        waitFor(() -> StartInfoUtil.getNoticeInfo() != null);
        View notice = homeNotice();
        assertEquals("春节停运通知", ((TextView) notice.findViewById(R.id.notice_content)).getText().toString());
        notice.performClick();
        // Clicking the notice opens the webview with noticeUrl followed by "?t=" and a value
        // appended.
        assertTrue(started(SecLevelWebviewActivity.class).getExtras().toString().contains("https://h5/notice?t="));
        // The start answer, with all its parts, can be passed on as a serializable extra.
        AppPreference.put("start_api_res_json_key", "{\"reCode\":\"200\",\"data\":{\"client\":{\"androidHomeUrl\":\"http://h/home\"},"
                + "\"versionInfo\":{\"menuBasicVer\":\"2\"},\"noticeInfo\":{\"noticeContent\":\"n\"}}}");
        // writeObject throws NotSerializableException if any nested part of the parsed start
        // answer is not Serializable, and that would fail the test.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(StartInfoUtil.getStartRes());
    }

    /** The stand-in's latest version is above the app's 1.0.0, so the start answer is 3001. */
    UpdateTipActivityDlg upgradePrompt() {
        // The home is opened first, and the version is raised only afterward. The prompt is
        // therefore started after a StartRequest answered with the higher version, while a home is
        // open.
        open(OwnerMainAtivity.class, null);
        store.latestVersion = "1.0.1";
        NoHttpUtil.sendRequest(new StartRequest(null));
        return open(UpdateTipActivityDlg.class, started(UpdateTipActivityDlg.class));
    }

    @Test
    public void olderVersionLeadsThroughDownloadToInstaller() {
        // Logs in first, so the upgrade path runs for a logged-in user.
        TestSupport.login("13800000811");
        UpdateTipActivityDlg tip = upgradePrompt();
        // The title is "发现新版本 V" followed by the served latestVersion.
        assertEquals("发现新版本 V1.0.1", ((TextView) tip.findViewById(R.id.title)).getText().toString());
        tip.findViewById(R.id.update_btn).performClick();
        UpdateApkdActivityDlg dl = open(UpdateApkdActivityDlg.class, started(UpdateApkdActivityDlg.class));
        // The market entry opens an http URL whose pkgname query is the app's package.
        dl.findViewById(R.id.go_market_tip_ll).performClick();
        Intent market = started(i -> i.getData() != null && "http".equals(i.getData().getScheme()));
        assertEquals("com.fentevik.goods.owner", market.getData().getQueryParameter("pkgname"));
        Intent install = started(i -> "application/vnd.android.package-archive".equals(i.getType()));
        // The install intent carries the APK MIME type and a content URI from the app's
        // FileProvider authority.
        assertEquals("com.fentevik.goods.owner.FileProvider", install.getData().getAuthority());
        // The download lands as app.apk in the external cache directory, with all 300 KiB served
        // by the StubServer.
        assertEquals(300 * 1024, new File(App.getInstance().getExternalCacheDir(), "app.apk").length());
        assertEquals("100%", ((TextView) dl.findViewById(R.id.download_percent)).getText().toString());
        // The download dialog shows 100% and finishes itself once the installer has been started.
        assertTrue(dl.isFinishing());
    }

    @Test
    public void homeBackTwiceWithinTwoSecondsLeaves() throws InterruptedException {
        OwnerMainAtivity home = open(OwnerMainAtivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        int toasts = ShadowToast.shownToastCount();
        // The first back press is consumed and shows the exit hint toast instead of leaving.
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        // More than two seconds have now passed since the first press, so this press counts as a
        // new first press: it shows a second toast and does not move the task back.
        Thread.sleep(2001); // the app reads System.currentTimeMillis, which Robolectric does not fake
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(shadowOf(home).isTaskMovedToBack());
        // This press comes within two seconds of the previous one, so the task moves to the back
        // and no further toast appears.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
    }

    @Test
    public void forcedUpgradeCloseQuitsTheApp() {
        // With forceUpgrade set, closing the prompt quits the app instead of just dismissing it.
        store.forceUpgrade = true;
        UpdateTipActivityDlg tip = upgradePrompt();
        int[] exit = {-1};
        SecurityManager before = System.getSecurityManager();
        // checkPermission allows everything, so only exiting is intercepted. checkExit records the
        // status and throws, which keeps the test JVM alive, and finally puts the previous manager
        // back.
        System.setSecurityManager(new SecurityManager() {
            public void checkPermission(Permission perm) {
            }

            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            tip.findViewById(R.id.close_btn).performClick();
        } catch (RuntimeException refused) {
            // the handler's System.exit, refused above
        } finally {
            System.setSecurityManager(before);
        }
        // The close handler asked to exit with status 0.
        assertEquals(0, exit[0]);
        // The close handler also killed its own process, which ShadowProcess records instead of
        // carrying out.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
