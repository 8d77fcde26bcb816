/*
 * Robolectric tests for the payment, face-authentication and route-map entry points. Before each
 * test, the test instance registers itself on the default EventBus and collects every
 * WxPayResultEvent and AuthenticEvent into events; after each test it unregisters. A plain
 * Activity built in setUp hosts the JS bridge, the pay and face helpers and the permission
 * fragment. The WeChat callback tests resolve the app's wxapi screens through the package manager
 * and build them from crafted intents. The route test starts TruckRouteActivity through its
 * starter and reads its labels.
 */
package com.fentevik.goods.pay;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.fentevik.goods.R;
import com.fentevik.goods.TestSupport;
import com.fentevik.goods.authenticate.AliFaceLivenessMgr;
import com.fentevik.goods.authenticate.RpsdkActivity;
import com.fentevik.goods.eventbus.AuthenticEvent;
import com.fentevik.goods.map.activity.TruckRouteActivity;
import com.fentevik.goods.permissions.RxPermissions;
import com.fentevik.goods.webview.js.JsGoods;
import com.fentevik.goods.webview.js.bean.H5OpenRouteMapParam;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayAuthRouteTest {
    private final List<Object> events = new ArrayList<>();
    private Activity activity;

    @Subscribe
    public void onEvent(WxPayResultEvent e) { events.add(e); }

    @Subscribe
    public void onEvent(AuthenticEvent e) { events.add(e); }

    @Before
    public void setUp() {
        // Registered before the activity is built, so any event a test step posts reaches this
        // list.
        EventBus.getDefault().register(this);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() { EventBus.getDefault().unregister(this); }

    @Test
    public void bridgeSendsType1ToWeChatWhichIsNotInstalled() {
        JsGoods js = new JsGoods(activity, null); // type "0" (Alipay) through the bridge: WebviewTest
        // Type 4, and type 1 without wxPayInfo, open no dialog; only type 1 with appid, prepayId
        // and sign gets as far as the WeChat check, which shows the not-installed dialog here.
        js.sendAlipayAndWx("{\"type\":\"4\",\"wxPayInfo\":{\"prepayId\":\"wx2\"}}");
        js.sendAlipayAndWx("{\"type\":\"1\"}");
        assertNull(ShadowDialog.getLatestDialog());
        js.sendAlipayAndWx("{\"type\":\"1\",\"wxPayInfo\":{\"appid\":\"a\",\"prepayId\":\"wx2\",\"sign\":\"s\"}}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("您尚未安装微信应用,请先安装后再返回支付。", ((TextView) dialog.findViewById(R.id.dialog_msg)).getText().toString());
    }

    @Test
    public void wxPayResponseFromWeChatPostsEvent() throws Exception {
        // The response is written into extras with the SDK's own toBundle, so the entry screen
        // reads back errCode 0 and prepayId wx3.
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = "wx3";
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        int sdkVersion = 0x27000D00;
        // Besides the response, the intent carries the message extras the WeChat SDK reads; the
        // same content, version and package values go both into their extras and into the helper
        // call whose result fills _mmessage_checksum, so the two agree.
        Intent intent = weChatIntent("WXPayEntryActivity").putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", pkg)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, pkg))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        // Only create() runs; by then the entry screen is expected to have posted one
        // WxPayResultEvent and to be finishing.
        Activity entry = Robolectric.buildActivity(resolve(intent), intent).create().get();
        assertEquals(1, events.size());
        assertEquals("wx3", ((WxPayResultEvent) events.get(0)).getPayResp().prepayId);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aliPayReturnsUnpaidToHandler() {
        // A one-slot array lets the anonymous handler hand its message out; Message.obtain(msg)
        // copies it because the looper recycles the original once handleMessage returns.
        Message[] got = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) { got[0] = Message.obtain(msg); }
        };
        AliPayReqParams params = new AliPayReqParams();
        // Empty params are refused with the toast 订单参数为空~ and nothing reaches the handler.
        AliPayHelper.gotoAliPay(activity, handler, params);
        TestSupport.waitFor(() -> "订单参数为空~".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(got[0]);
        // With an order string the helper answers on the handler with SDK_PAY_FLAG and a result
        // map, whose status here is 6001.
        params.setOrderInfo("app_id=1&biz_content=x&sign=s");
        AliPayHelper.gotoAliPay(activity, handler, params);
        TestSupport.waitFor(() -> got[0] != null);
        assertEquals(AliPayHelper.SDK_PAY_FLAG, got[0].what);
        @SuppressWarnings("unchecked")
        AliPayResult result = new AliPayResult((Map<String, String>) got[0].obj);
        assertEquals("6001", result.getResultStatus());
    }

    @Test
    public void faceCheckWithTokenEndsInRefusalAndEvent() {
        // Camera is granted first, so goAuth goes past the permission request; an empty token is
        // then refused with a toast and posts no event.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        new AliFaceLivenessMgr(activity, "").goAuth();
        assertTrue("获取的token参数值为空".equals(ShadowToast.getTextOfLatestToast()) && events.isEmpty());
        // A non-empty token runs the check through to its end, which posts exactly one
        // AuthenticEvent.
        new AliFaceLivenessMgr(activity, "face-token").goAuth();
        TestSupport.waitFor(() -> events.size() == 1);
        assertTrue(events.get(0) instanceof AuthenticEvent);
    }

    @Test
    public void faceCheckNotStartedWhenCameraRefused() {
        // Camera is not granted here, so goAuth leaves an RxPermissions fragment waiting; a denial
        // is fed to it by hand.
        new AliFaceLivenessMgr(activity, "face-token").goAuth();
        Fragment f = activity.getFragmentManager().findFragmentByTag("RxPermissions");
        ((RxPermissions.PermissionsFragment) f).onRequestPermissionsResult(42,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Idling the main looper runs whatever the denial posted before events is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
    }

    @Test
    public void rpsdkScreenRefusesEmptyToken() {
        RpsdkActivity screen = Robolectric.buildActivity(RpsdkActivity.class).setup().get();
        screen.findViewById(R.id.btn_rpk).performClick();
        assertEquals("获取的token参数值为空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatCallbackScreenCloses() throws Exception {
        Intent intent = weChatIntent("WXEntryActivity");
        // The plain WeChat callback screen is expected to finish during create().
        assertTrue(Robolectric.buildActivity(resolve(intent), intent).create().get().isFinishing());
    }

    /** The component WeChat starts with its answer: the app's package and its wxapi screen. */
    private static Intent weChatIntent(String screen) {
        // An explicit component in the com.fentevik.goods.owner package, under its wxapi
        // subpackage; resolve() then looks it up through the package manager.
        return new Intent().setClassName("com.fentevik.goods.owner", "com.fentevik.goods.owner.wxapi." + screen);
    }

    private Class<? extends Activity> resolve(Intent intent) throws ClassNotFoundException {
        // The lookup fails the test unless the screen is declared in the manifest; the declared
        // class name is loaded as the Activity to build.
        ActivityInfo info = intent.resolveActivityInfo(activity.getPackageManager(), 0);
        assertNotNull(info);
        return Class.forName(info.name).asSubclass(Activity.class);
    }

    @Test
    public void routeScreenShowsStartAndEnd() {
        // Locations are shown as given; mileage is in metres, so 1213000 / 1000 shows as 1213 公里.
        H5OpenRouteMapParam param = JSON.parseObject(
                "{\"startLocation\":\"116.40,39.90\",\"endLocation\":\"121.47,31.23\",\"mileage\":\"1213000\"}", H5OpenRouteMapParam.class);
        TruckRouteActivity.startActivity(activity, param);
        // The starter only queues an intent on the host activity; the route screen is then built
        // from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        TruckRouteActivity route = Robolectric.buildActivity(TruckRouteActivity.class, intent).setup().get();
        assertEquals("起点：116.40,39.90", ((TextView) route.findViewById(R.id.start_location_tv)).getText().toString());
        assertEquals("终点：121.47,31.23", ((TextView) route.findViewById(R.id.end_location_tv)).getText().toString());
        assertEquals("全程约 1213 公里", ((TextView) route.findViewById(R.id.mileage_tv)).getText().toString());
    }
}
