/*
 * Robolectric tests for login and the account state around it. They cover the launcher leading to
 * login, requesting a code with its countdown and logging in, and how the server's failure
 * messages are shown. They also cover local validation, the customer-service dial, overlapping
 * dialogs, a login sent when the app returns from the background, the forbidden-account dialog,
 * the authentication gate and the cached location fix. Each test instance subscribes to the
 * default EventBus between @Before and @After and records login and logout events in arrival
 * order. The started helper drains started activities and reports them as class names or as
 * "action data".
 */
package com.fentevik.goods.login;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fentevik.goods.R;
import com.fentevik.goods.eventbus.LoginSuccessEvent;
import com.fentevik.goods.login.activity.ForbidDlgActivity;
import com.fentevik.goods.login.activity.LoginActivity;
import com.fentevik.goods.login.event.LoginOutEvent;
import com.fentevik.goods.login.presenter.UserAuthHelper;
import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.activity.OwnerMainAtivity;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.map.LocationUtil;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.views.PhoneEditText;
import com.fentevik.goods.webview.SecLevelWebviewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static com.fentevik.goods.TestSupport.login;
import static com.fentevik.goods.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private final List<Object> events = new ArrayList<>();
    private final StubServer server = StubServer.get();

    @Subscribe public void on(LoginSuccessEvent e) { events.add(e); }
    @Subscribe public void on(LoginOutEvent e) { events.add(e); }
    @Before public void register() { EventBus.getDefault().register(this); }
    @After public void unregister() { EventBus.getDefault().unregister(this); }

    @Test
    public void fromLauncherRequestsCodeCountsDownAndLogsIn() throws Exception {
        String phone = "13800000101";
        // Uses the manifest's launcher through the package manager, so the test follows whichever
        // activity is declared there.
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Robolectric.buildActivity(launcher, launch).setup(); // the first start shows the guide
        // The first launch shows the guide, and draining it here leaves only the second launch's
        // starts to inspect.
        started();
        Robolectric.buildActivity(launcher, launch).setup();
        assertTrue(started().contains(LoginActivity.class.getName())); // logged out: the launcher opens login
        LoginActivity a = open();
        PhoneEditText phoneEt = a.findViewById(R.id.phone_et);
        Button getCode = a.findViewById(R.id.get_code_btn), loginBtn = a.findViewById(R.id.login_btn);
        phoneEt.setText("1380000010");
        // Ten digits keep the code button disabled.
        assertFalse(getCode.isEnabled());
        phoneEt.setText(phone);
        // Eleven digits enable the button and are displayed grouped 3-4-4.
        assertEquals("138 0000 0101", phoneEt.getText().toString());
        assertTrue(getCode.isEnabled());
        click(a, R.id.get_code_btn);
        waitFor(() -> "成功".equals(toast()));
        // After "成功", the button is disabled and shows a countdown ending in "s".
        assertTrue(!getCode.isEnabled() && getCode.getText().toString().endsWith("s"));
        // 51 s of main-looper time is enough for the countdown to finish and restore the button's
        // label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertTrue(getCode.isEnabled() && getCode.getText().toString().equals("获取验证码"));
        EditText codeEt = a.findViewById(R.id.validate_code_et);
        codeEt.setText("12");
        assertFalse(loginBtn.isEnabled());
        // The code the StubServer stored for this phone. Two digits, as typed above, keep login
        // disabled.
        codeEt.setText(server.store.smsCodes.get(phone));
        assertTrue(loginBtn.isEnabled());
        click(a, R.id.login_btn);
        waitFor(a::isFinishing);
        LoginRes res = UserInfoUtil.getLoginRes();
        // A successful login sets the JPush alias to the user id and adds the user id to the tags.
        assertEquals(res.getUserId(), JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains(res.getUserId()));
        assertTrue(events.get(0) instanceof LoginSuccessEvent);
        // After login, the home activity is started and LoginActivity finishes.
        assertTrue(started().contains(OwnerMainAtivity.class.getName()));
    }

    @Test
    public void serverFailuresShowReInfo() throws Exception {
        LoginActivity a = open();
        PhoneEditText phoneEt = a.findViewById(R.id.phone_et);
        // The StubServer rejects this number, and its message is shown as the toast. The code
        // button is enabled again, so a countdown does not lock it out.
        phoneEt.setText("23456789012");
        click(a, R.id.get_code_btn);
        waitFor(() -> "手机号码不正确".equals(toast()));
        assertTrue(a.findViewById(R.id.get_code_btn).isEnabled());
        String phone = "13800000102";
        phoneEt.setText(phone);
        click(a, R.id.get_code_btn);
        waitFor(() -> "成功".equals(toast()));
        EditText codeEt = a.findViewById(R.id.validate_code_et);
        // Picks a code that is sure to differ from the stored one: "1111" if the stored code is
        // "0000", and "0000" otherwise.
        codeEt.setText("0000".equals(server.store.smsCodes.get(phone)) ? "1111" : "0000");
        click(a, R.id.login_btn);
        waitFor(() -> "验证码错误".equals(toast()));
        // A rejected code clears the code field, and no login state is saved.
        assertEquals("", codeEt.getText().toString());
        assertFalse(UserInfoUtil.isLogin());
    }

    @Test
    public void validationToastsAndKefuDial() throws Exception {
        LoginActivity a = open();
        PhoneEditText phoneEt = a.findViewById(R.id.phone_et);
        EditText codeEt = a.findViewById(R.id.validate_code_et);
        // Each row is phone, code and the expected toast. The checks run locally, in this order,
        // without a request.
        String[][] cases = {{"", "", "手机号码不能为空哦~"}, {"12345678901", "", "手机号码不正确"},
                {"13800000103", "", "验证码不能为空哦~"}, {"13800000103", "123", "验证码不正确"}};
        click(a, R.id.get_code_btn);
        // Asking for a code with an empty phone gives a different text, without "哦~".
        assertEquals("手机号码不能为空", toast());
        for (String[] c : cases) {
            phoneEt.setText(c[0]);
            codeEt.setText(c[1]);
            click(a, R.id.login_btn);
            assertEquals(c[2], toast());
        }
        click(a, R.id.kefu_view);
        // The customer-service entry starts only a dial intent for R.string.kefu_mobile.
        assertEquals(Collections.singletonList(kefuDial()), started());
        a.showDlg(); // two requests overlap: one dismiss closes the one dialog shown
        a.showDlg();
        a.dismissDlg();
        // After two shows and one dismiss, no dialog is left showing. This means the second show
        // did not stack a second dialog.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void backFromBackgroundSendsHotStartLogin() {
        String token = login("13800000104").getToken();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        // An empty process list makes the app look backgrounded, so the restart below counts as a
        // return to the foreground.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(new ArrayList<>()); // the app is in the background
        c.pause().stop();
        c.restart().resume();
        // The StubServer logs the login sent on return with "login type 3".
        waitFor(() -> log().contains("login type 3"));
        // That login keeps the same token as the original one.
        assertEquals(token, UserInfoUtil.getToken());
    }

    @Test
    public void forbiddenAccountGetsForbidDialogWhoseFinishLogsOut() throws Exception {
        String phone = "13800000105";
        login(phone);
        // Marking the stored user with authState "3" makes the next login answer that the account
        // is forbidden.
        server.store.usersByPhone.get(phone).authState = "3";
        login(phone);
        assertTrue(started().contains(ForbidDlgActivity.class.getName()));
        ForbidDlgActivity f = Robolectric.buildActivity(ForbidDlgActivity.class).setup().get();
        click(f, R.id.kefu_view);
        // Confirming the dialog logs out: the login state, the JPush alias and the tags are
        // cleared, and a LoginOutEvent is posted.
        click(f, R.id.confirm_btn);
        assertFalse(UserInfoUtil.isLogin());
        assertTrue(JPushInterface.getAlias() == null && JPushInterface.getTags().isEmpty());
        assertTrue(events.get(events.size() - 1) instanceof LoginOutEvent);
        // The dial from kefu_view comes first, followed by the login screen that confirm opens.
        assertEquals(java.util.Arrays.asList(kefuDial(), LoginActivity.class.getName()), started());
    }

    @Test
    public void authGateOpensLoginOrTheStateDialog() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For a guest, the gate refuses and opens login instead of showing a dialog.
        assertFalse(UserAuthHelper.canGoNext(host));
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), started());
        login("13800000106");
        // Each row is authState, the dialog tip and the button text. For "0" the button only
        // closes the dialog, and for every other state it also opens the webview once. State "2"
        // passes the gate.
        String[][] cases = {{"-1", "未认证!", "去认证"}, {"0", "认证中…", "我知道啦"}, {"1", "认证失败!", "重新认证"}, {"3", "未认证!", "去认证"}};
        for (String[] c : cases) {
            UserInfoUtil.saveAuthState(c[0]);
            assertFalse(UserAuthHelper.canGoNext(host));
            Dialog d = ShadowDialog.getLatestDialog();
            assertEquals(c[1], ((TextView) d.findViewById(R.id.tip)).getText().toString());
            Button commit = d.findViewById(R.id.commit_btn);
            assertEquals(c[2], commit.getText().toString());
            commit.performClick();
            assertFalse(d.isShowing());
            assertEquals(c[0].equals("0") ? 0 : 1, Collections.frequency(started(), SecLevelWebviewActivity.class.getName()));
        }
        UserInfoUtil.saveAuthState("2");
        assertTrue(UserAuthHelper.canGoNext(host));
    }

    @Test
    public void locationFixIsCachedAndSentAsCityInfo() {
        // A location fix given through a system property, with province, city and district names
        // as its last three fields. finally clears it so that later tests do not get a fix.
        System.setProperty("amap.fix", "30.27,120.15,浙江省,杭州市,西湖区");
        try {
            // The permissions are granted up front, so LoginActivity requests the location without
            // asking.
            shadowOf(app()).grantPermissions(
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
            Robolectric.buildActivity(LoginActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            // The fix is cached, and LocationUtil returns its city.
            assertEquals("杭州市", LocationUtil.getLocation().getCityName());
            login("13800000107");
            // The login request sent afterward carries the cached location as cityInfo, with the
            // province name in it.
            assertTrue(log().contains("mobile 13800000107 cityInfo {") && log().contains("浙江省"));
        } finally {
            System.clearProperty("amap.fix");
        }
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static String kefuDial() {
        // Same "action data" form that started() uses for intents without a component.
        return Intent.ACTION_DIAL + " tel:" + app().getString(R.string.kefu_mobile);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static void click(Activity a, int id) throws InterruptedException {
        Thread.sleep(510); // past the quick-click guards (Util.isFastDoubleClick, xUtils' @Event)
        a.findViewById(id).performClick();
    }

    /** Activities started since the last call, oldest first: class names, or "action data" (permission asks left out). */
    private static List<String> started() {
        // Draining the queue means each call reports only the starts made since the previous call.
        List<String> names = new ArrayList<>();
        Intent i;
        while ((i = shadowOf(app()).getNextStartedActivity()) != null) {
            if (!"android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
                // Inserting at the front reverses the order in which the shadow hands out intents.
                names.add(0, i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData());
            }
        }
        return names;
    }

    private String log() {
        // Joins the log while holding the server's monitor, so the read stays in step with any
        // writer that locks the same object.
        synchronized (server) {
            return String.join("\n", server.log);
        }
    }
}
