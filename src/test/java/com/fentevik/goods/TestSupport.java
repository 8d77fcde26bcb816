package com.fentevik.goods;

import android.os.Looper;

import com.fentevik.goods.login.presenter.UserInfoUtil;
import com.fentevik.goods.main.bean.LoginRes;
import com.fentevik.goods.main.request.GetSmsCodeRequest;
import com.fentevik.goods.main.request.LoginRequest;
import com.fentevik.goods.nohttp.HttpResult;
import com.fentevik.goods.nohttp.NoHttpUtil;
import com.fentevik.goods.nohttp.SimpleApiListener;
import com.fentevik.goods.sendgoods.bean.PublishCargoParam;
import com.fentevik.goods.sendgoods.request.PublishCargoInfoRequest;
import com.fentevik.goods.server.StubServer;

import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: waits for the app's requests to come back from the server stand-in. */
public final class TestSupport {

    /** Runs the main looper until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs the app in as phone through its own requests: a code from the stand-in, then LoginRequest "1". */
    public static LoginRes login(String phone) {
        boolean[] done = new boolean[2];
        NoHttpUtil.sendRequest(new GetSmsCodeRequest(App.getInstance(), phone, listener(done, 0)));
        waitFor(() -> done[0]);
        String code = StubServer.get().store.smsCodes.get(phone);
        NoHttpUtil.sendRequest(new LoginRequest(phone, code, null, LoginRequest.ILoginType.CODE_LOGIN, listener(done, 1)));
        waitFor(() -> done[1]);
        return UserInfoUtil.getLoginRes();
    }

    /**
     * Publishes a steel cargo from Hangzhou to endCity through the app's own request, as the logged-in
     * user, and returns it as the stand-in stored it.
     */
    public static Map<String, Object> publish(String endCity) {
        PublishCargoParam p = new PublishCargoParam();
        p.setStartCityName("杭州市");
        p.setEndCityName(endCity);
        p.setUsageType("整车");
        p.setCarLength("9.6米");
        p.setCarType("平板");
        p.setCargoCountMin("10");
        p.setCargoUnit("吨");
        p.setCargoName("钢材");
        boolean[] done = new boolean[1];
        NoHttpUtil.sendRequest(new PublishCargoInfoRequest(App.getInstance(), p, listener(done, 0)));
        waitFor(() -> done[0]);
        for (Map<String, Object> cargo : StubServer.get().store.cargos) { // newest first
            if (UserInfoUtil.getUserId().equals(cargo.get("userId"))) {
                return cargo;
            }
        }
        return null;
    }

    private static <T> SimpleApiListener<T> listener(boolean[] done, int i) {
        return new SimpleApiListener<T>() {
            public void onError(Exception e) { }
            public void onFailed(HttpResult result) { }
            public void onSuccess(HttpResult<T> result) { }
            public void onFinish() { done[i] = true; }
        };
    }
}
