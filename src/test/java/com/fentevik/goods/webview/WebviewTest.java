/*
 * Drives the app's web view screens and their JavaScript bridge under Robolectric. Helpers start
 * activities through controllers collected in made for tearDown, reach the WebView, its shadow and
 * the JsGoods object registered as AndroidAppGoodsJs, and pull started intents off the
 * application's queue with next. The test registers itself on EventBus in setUp and records each
 * posted event, so bridge calls that post events can be checked by type and order. Tests cover the
 * main screen's home URL, guide, login, notice dialog, push click and back handling, URL routing,
 * file chooser, nav colours, geolocation, token cookies, screen-opening calls, pay results and
 * face results.
 */
package com.fentevik.goods.webview;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.CheckBox;

import com.fentevik.goods.R;
import com.fentevik.goods.TestSupport;
import com.fentevik.goods.eventbus.NotifyClickEvent;
import com.fentevik.goods.login.activity.LoginActivity;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.GuideActivity;
import com.fentevik.goods.main.MainActivity;
import com.fentevik.goods.map.activity.TruckRouteActivity;
import com.fentevik.goods.pay.WxPayResultEvent;
import com.fentevik.goods.share.ShareDialog;
import com.fentevik.goods.upgradeapp.UpdateTipActivityDlg;
import com.fentevik.goods.util.AppPreference;
import com.fentevik.goods.util.AppUtil;
import com.fentevik.goods.util.IntentUtil;
import com.fentevik.goods.util.PropertiesUtil;
import com.fentevik.goods.views.CommonDialog;
import com.fentevik.goods.webview.js.JsGoods;
import com.fentevik.goods.webview.js.bean.H5DetailParam;
import com.fentevik.goods.webview.js.event.DelCargoEvent;
import com.fentevik.goods.yundan.activity.YundanActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewTest {
    /**
     * Filled by onEvent; tests clear it before acting so that only the events they cause are
     * compared.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Every controller that start builds is kept here so tearDown can destroy them after each
     * test.
     */
    private final List<ActivityController<?>> made = new ArrayList<>();
    /**
     * Main page URL read from properties in setUp; most tests open it as their first page.
     */
    private String page;

    /**
     * Keeps the last H5DetailParam passed to the hook, so a test can read the nav colours the
     * activity worked out.
     */
    public static class Probe extends SecLevelWebviewActivity {
        H5DetailParam last;

        @Override
        public void onSetH5DetailParam(H5DetailParam param) { last = param; }
    }

    /**
     * Subscribing to Object records every event posted on the default bus, whatever its type.
     */
    @Subscribe
    public void onEvent(Object e) { events.add(e); }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
        page = PropertiesUtil.readPropertiesValue("main_page_url");
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        made.forEach(ActivityController::destroy); // unregisters them and stops their load timers
    }

    /**
     * myWebView wraps the platform WebView, and getView returns it so its shadow can be reached.
     */
    private static android.webkit.WebView web(BaseWebviewActivity a) { return (android.webkit.WebView) a.myWebView.getView(); }
    private static ShadowWebView sw(BaseWebviewActivity a) { return shadowOf(web(a)); }
    /**
     * Looks up the object registered under that name, which is the object a page's script would
     * call.
     */
    private static JsGoods js(BaseWebviewActivity a) { return (JsGoods) sw(a).getJavascriptInterface("AndroidAppGoodsJs"); }

    /** Calls the bridge as a page does: from a thread of its own, then lets the main thread run. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // The bridge call runs off the main thread, as it does for a real page; join waits for it
        // to end, then idling runs anything it queued on the main looper.
        Thread bridge = new Thread(call, "JavaBridge");
        bridge.start();
        bridge.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T start(Class<T> c, Intent in) {
        // setup takes the activity through creation up to a resumed, visible state before the test
        // uses it.
        ActivityController<T> ac = Robolectric.buildActivity(c, in).setup();
        made.add(ac);
        return ac.get();
    }

    private <T extends BaseWebviewActivity> T open(Class<T> c, String url) {
        // The url_key extra is how the web screens receive their start URL.
        return start(c, new Intent(RuntimeEnvironment.getApplication(), c).putExtra("url_key", url));
    }

    /** The next started intent that matches, skipping others; null when none. */
    private static Intent next(Predicate<Intent> p) {
        Intent i;
        // Each intent read here leaves the queue, so one that is skipped cannot be found by a
        // later call.
        while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (p.test(i)) return i;
        }
        return null;
    }

    /**
     * Intents with no component, such as implicit dial intents, never match.
     */
    private static Intent next(Class<?> c) { return next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(c.getName())); }
    /**
     * When no matching intent was started, next returns null and this throws, failing the test.
     */
    private static String url(Class<?> c) { return next(c).getStringExtra("url_key"); }
    private static String data(String action) { return next(i -> action.equals(i.getAction())).getDataString(); }

    @Test
    public void mainActivityHomeUrlGuideLoginNoticePushAndBack() {
        TestSupport.waitFor(() -> !AppPreference.getString("start_api_res_json_key").isEmpty());
        AppPreference.put("start_api_res_json_key", "{\"reCode\":\"200\",\"data\":{\"client\":{\"androidHomeUrl\":\"http://h/home\"}}}");
        MainActivity first = start(MainActivity.class, null);
        assertEquals("http://h/home", sw(first).getLastLoadedUrl());
        assertNotNull(js(first));
        assertNotNull(next(GuideActivity.class));

        // With the stored response removed, the second screen falls back to page; notifications
        // are turned off before it starts, and it then shows a CommonDialog.
        AppPreference.remove("start_api_res_json_key");
        NotificationManager nm = (NotificationManager) first.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(nm).setNotificationsEnabled(false);
        MainActivity a = start(MainActivity.class, null);
        assertEquals(page, sw(a).getLastLoadedUrl());
        assertNotNull(next(LoginActivity.class));
        CommonDialog dlg = (CommonDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dlg.findViewById(R.id.not_show_again_box)).setChecked(true);
        // Dismissing with the box ticked must store the do-not-show flag; idling lets the
        // dismissal finish before the flag is read.
        dlg.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppPreference.getBoolean("notify_tip_dlg_not_show_anymore_key"));

        // Progress 100 hides the loading view.
        sw(a).getWebChromeClient().onProgressChanged(web(a), 100);
        assertEquals(View.GONE, a.loadingView.getVisibility());
        // When NotifyClickEvent arrives, the click_url from the stored push bean goes to the page
        // router.
        AppPreference.put("jpush_notify_bean", "{\"click_url\":\"#/order/7\"}");
        EventBus.getDefault().post(new NotifyClickEvent());
        assertEquals("AppJSApi_GotoRouter('#/order/7')", sw(a).getLastEvaluatedJavascript());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history, back steps the web view back; without it, the first press only shows a
        // toast and a second press moves the task to the back.
        sw(a).setCanGoBack(true);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, sw(a).getGoBackInvocations());
        sw(a).setCanGoBack(false);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(a).isTaskMovedToBack());
        a.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(shadowOf(a).isTaskMovedToBack());
    }

    @Test
    public void mainActivityLoggedInShowsStoredUpgrade() {
        TestSupport.login("13700000051");
        AppPreference.put("last_version_key", AppUtil.getAppVersion());
        AppPreference.put("app_upgrade_info_json", "{\"reCode\":\"3001\",\"data\":{\"upgInfo\":{\"upg_ver\":\"9.0\"}}}");
        start(MainActivity.class, null);
        // The upgrade dialog must start within the 200 ms of looper time run here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNotNull(next(UpdateTipActivityDlg.class));
    }

    @Test
    public void h5ScreenUrlRulesFileChooserAndNavColours() {
        Probe a = open(Probe.class, page);
        // A URL with no query gets ?t= and digits appended, and one with a query gets &t=, as the
        // later ?a=1 case shows.
        IntentUtil.goWebViewActivity(a, page);
        Intent in = next(SecLevelWebviewActivity.class);
        // \Q and \E quote page so that its dots and slashes match literally.
        assertTrue(in.getStringExtra("url_key").matches("\\Q" + page + "\\E\\?t=\\d+"));
        SecLevelWebviewActivity h = start(SecLevelWebviewActivity.class, in);
        assertEquals(in.getStringExtra("url_key"), sw(h).getLastLoadedUrl());
        assertEquals(View.VISIBLE, h.loadingView.getVisibility());
        // A load error shows the no-data view; a click on it reloads once and hides it.
        sw(h).getWebViewClient().onReceivedError(web(h), -2, "net", page);
        assertEquals(View.VISIBLE, h.noDataView.getVisibility());
        h.noDataView.performClick();
        assertEquals(1, sw(h).getReloadInvocations());
        assertEquals(View.GONE, h.noDataView.getVisibility());
        IntentUtil.goWebViewActivity(a, page + "?a=1");
        assertTrue(url(SecLevelWebviewActivity.class).matches(".*\\?a=1&t=\\d+"));
        android.webkit.WebViewClient c = sw(a).getWebViewClient();
        // tel links are taken over as dial intents, URLs carrying NEW open a new screen unchanged,
        // and hash routes stay in the same view.
        assertTrue(c.shouldOverrideUrlLoading(web(a), "tel:10086"));
        assertEquals("tel:10086", data(Intent.ACTION_DIAL));
        assertTrue(c.shouldOverrideUrlLoading(web(a), page + "?id=1&NEW"));
        assertEquals(page + "?id=1&NEW", url(SecLevelWebviewActivity.class));
        assertFalse(c.shouldOverrideUrlLoading(web(a), page + "#/b"));

        // One-slot array so the lambda can store the value the chooser callback receives.
        Object[] got = {"none"};
        sw(a).getWebChromeClient().onShowFileChooser(web(a), v -> got[0] = v, null);
        assertNotNull(next(i -> Intent.ACTION_CHOOSER.equals(i.getAction())));
        // A result with data delivers that Uri as a one-element array; a null intent must deliver
        // null, which overwrites the previous value.
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://f/1")));
        assertEquals("content://f/1", ((Uri[]) got[0])[0].toString());
        sw(a).getWebChromeClient().onShowFileChooser(web(a), v -> got[0] = v, null);
        a.onActivityResult(1, Activity.RESULT_OK, null);
        assertNull(got[0]);

        // The reply contains isSupportImmersionBar. The colours take effect at the next
        // onPageStarted, where a title colour given without # gets one added.
        assertTrue(js(a).giveViewDetail("{\"nav_bar_color\":\"#ffffff\",\"nav_bar_title_color\":\"333333\"}").contains("isSupportImmersionBar"));
        a.last = null;
        c.onPageStarted(web(a), page, null);
        assertEquals("#ffffff", a.last.getNav_bar_color());
        assertEquals("#333333", a.last.getNav_bar_title_color());
        // A later call that gives only the title colour replaces it.
        js(a).giveViewDetail("{\"nav_bar_title_color\":\"#ff0000\"}");
        c.onPageStarted(web(a), page, null);
        assertEquals("#ff0000", a.last.getNav_bar_title_color());

        // Location goes to the app's own pages only; secure pages load nothing over plain HTTP.
        List<String> located = new ArrayList<>();
        sw(a).getWebChromeClient().onGeolocationPermissionsShowPrompt("http://other.example/", (o, allow, keep) -> located.add(o + allow));
        sw(a).getWebChromeClient().onGeolocationPermissionsShowPrompt(Uri.parse(page).getScheme() + "://" + Uri.parse(page).getAuthority() + "/",
                (o, allow, keep) -> located.add(String.valueOf(allow)));
        assertEquals("[http://other.example/false, true]", located.toString());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW, web(a).getSettings().getMixedContentMode());
    }

    @Test
    public void bridgeAccountTokenCookieAndLogout() {
        SecLevelWebviewActivity a = open(SecLevelWebviewActivity.class, page);
        // Logging in after the screen has opened sends the token to the page through
        // AppJSApi_BackToken.
        String token = TestSupport.login("13700000052").getToken();
        assertEquals("AppJSApi_BackToken('{\"token\":\"" + token + "\"}')", sw(a).getLastEvaluatedJavascript());
        JsGoods js = js(a);
        assertEquals(token, js.getToken());
        assertEquals(UserInfoUtil.getLoginInfoJson(), js.getUserInfo());
        assertEquals("{\"identityType\":\"Goods\"}", js.getIdentityType());
        // onPageStarted writes the token cookie for page; after logout the next onPageStarted no
        // longer sets it.
        sw(a).getWebViewClient().onPageStarted(web(a), page, null);
        assertTrue(CookieManager.getInstance().getCookie(page).contains("token=" + token));

        js.loginOutApp();
        assertFalse(UserInfoUtil.isLogin());
        assertNotNull(next(LoginActivity.class));
        sw(a).getWebViewClient().onPageStarted(web(a), page, null);
        // String.valueOf keeps the check working when getCookie returns null because no cookies
        // remain.
        assertFalse(String.valueOf(CookieManager.getInstance().getCookie(page)).contains(token));
        // Sharing while logged out opens the login screen instead.
        js.goToShare("{\"title\":\"t\"}");
        assertNotNull(next(LoginActivity.class));
    }

    @Test
    public void bridgeEventsToOtherScreensAndShare() throws InterruptedException {
        TestSupport.login("13700000053");
        JsGoods js = js(open(SecLevelWebviewActivity.class, page));
        // Cleared so that events from logging in and opening the screen are not counted.
        events.clear();
        js.driverDelCargoInfo("c1");
        js.menuOperate("3");
        js.ownerUpdateOrder("{\"orderId\":\"o1\"}");
        js.changeUnsubscribeStatus();
        js.saveUserHeadUrl("http://h/a.png");
        js.updateAuthState("2");
        StringBuilder names = new StringBuilder();
        // Events posted with the default thread mode are delivered on the posting thread before
        // post returns, so the names follow posting order.
        events.forEach(e -> names.append(e.getClass().getSimpleName()).append(' '));
        assertEquals("DelCargoEvent RefreshTodayCargoEvent OwnerUpdateOrderEvent RefreshTransportingYundanEvent "
                + "UpdateUserHeadUrlEvent UpdateMeUserInfoEvent ", names.toString());
        assertEquals("c1", ((DelCargoEvent) events.get(0)).getCargoInfoId());
        // The new head URL and auth state are also written into the stored login info.
        assertEquals("http://h/a.png", UserInfoUtil.getLoginRes().getHeadUrl());
        assertTrue(UserInfoUtil.getLoginRes().isAuthSuccess());
        // Runs through fromPage, so the share dialog exists only after the bridge thread ends and
        // the main looper is idled.
        fromPage(() -> js.goToShare("{\"title\":\"t\",\"targetUrl\":\"http://h/s\"}"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void bridgeOpensScreens() {
        SecLevelWebviewActivity a = open(SecLevelWebviewActivity.class, page);
        JsGoods js = js(a);
        js.gotoTell("10086");
        assertEquals("tel:10086", data(Intent.ACTION_DIAL));
        // A Base64-encoded number is decoded before dialing, so plain and encoded numbers both
        // work.
        js.gotoTell(Base64.encodeToString("13800138000".getBytes(), Base64.NO_WRAP));
        assertEquals("tel:13800138000", data(Intent.ACTION_DIAL));
        js.openNewWebView("{\"url\":\"http://h/new\"}");
        assertEquals("http://h/new", url(SecLevelWebviewActivity.class));
        // Download and browser URLs both open as ACTION_VIEW intents.
        js.downloadFile("http://h/f.apk");
        assertEquals("http://h/f.apk", data(Intent.ACTION_VIEW));
        js.openBrowserUrl("http://h/b");
        assertEquals("http://h/b", data(Intent.ACTION_VIEW));
        js.openOrderActivity("clcikappview=2");
        assertNotNull(next(YundanActivity.class));
        js.openAppCarGoMap("{\"startLocation\":\"120.1,30.2\",\"endLocation\":\"121.4,31.2\",\"mileage\":\"170000\"}");
        assertNotNull(next(TruckRouteActivity.class));
        js.gotoLogin();
        assertNotNull(next(LoginActivity.class));
        CookieManager.getInstance().setCookie(page, "k=v");
        // The test waits for the cookie to disappear instead of checking at once.
        js.clearCache();
        TestSupport.waitFor(() -> CookieManager.getInstance().getCookie(page) == null);
        js.finish();
        assertTrue(a.isFinishing());
    }

    @Test
    public void bridgePayAndFaceResultsReachThePage() {
        SecLevelWebviewActivity a = open(SecLevelWebviewActivity.class, page);
        JsGoods js = js(a);
        // The result code reaches the page through AppJSApi_aliPayBack some time after the call,
        // so the test waits for it.
        js.sendAlipayAndWx("{\"type\":\"0\",\"aliPayInfo\":{\"orderInfo\":\"o=1\"}}");
        TestSupport.waitFor(() -> "AppJSApi_aliPayBack('6001')".equals(sw(a).getLastEvaluatedJavascript()));
        // Type 0 without aliPayInfo shows a toast instead of starting a payment.
        js.sendAlipayAndWx("{\"type\":\"0\"}");
        assertEquals("订单信息传递失败~", ShadowToast.getTextOfLatestToast());
        // A WxPayResultEvent on the bus is forwarded to the page as AppJSApi_WXPayBack.
        EventBus.getDefault().post(new WxPayResultEvent());
        assertEquals("AppJSApi_WXPayBack()", sw(a).getLastEvaluatedJavascript());
        // Camera permission is granted first, and the test then waits for
        // AppJSApi_BackAuthenticate to be sent to the page.
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        js.gotoAuthenticate("{\"type\":\"1\",\"token\":\"face-token\"}");
        TestSupport.waitFor(() -> "AppJSApi_BackAuthenticate()".equals(sw(a).getLastEvaluatedJavascript()));
    }
}
