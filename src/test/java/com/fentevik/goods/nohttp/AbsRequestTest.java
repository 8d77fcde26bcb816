/*
 * Robolectric tests of the AbsRequest and SimpleApiListener path against a test-only route on the
 * StubServer. Answer sends a code parameter, and the route answers with the echoed body, an
 * ApiError carrying that code, or a 200 answer whose data is not an object. Heard records each
 * callback in order, and send() returns the record once finish has been recorded, so index 0 tells
 * the outcome. Other tests check the cached start response, that code 101 clears the stored login,
 * and that 3001 stores upgrade info and posts UpgradeAppEvent.
 */
package com.fentevik.goods.nohttp;

import com.fentevik.goods.main.StartInfoUtil;
import com.fentevik.goods.main.bean.UpgradeAppEvent;
import com.fentevik.goods.server.StubServer;
import com.fentevik.goods.util.AppPreference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.yanzhenjie.nohttp.rest.Response;

import static com.fentevik.goods.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AbsRequestTest {
    /**
     * Static so the flag outlives each test instance; route() runs before every test but adds the
     * path once per run.
     */
    private static boolean routed;

    /** Adds, once, a path answering with the reCode the body asks for (inside the sandbox's server). */
    @Before
    public void route() {
        if (routed) {
            return;
        }
        routed = true;
        StubServer.get().route("/test/answer", call -> {
            // code arrives as the parameter Answer.setSendParams puts in the body.
            String code = call.param("code");
            if ("200".equals(code)) {
                // Code 200 echoes the request body back as data, so onSuccess reads code "200"
                // from it.
                return call.body;
            }
            if ("bad".equals(code)) {
                // A reCode 200 answer whose data is the text "not an object"; the test expects it
                // to end in onError, not onSuccess.
                throw new StubServer.ApiError("200", "ok", "not an object");
            }
            // Any other code becomes the reCode with reInfo "answer " plus the code, e.g. 500
            // gives "failed 500 answer 500" in Heard.
            throw new StubServer.ApiError(code, "answer " + code);
        });
    }

    /**
     * A map-backed fastjson type, so the parsed data keeps whatever fields the body had and
     * onSuccess can read code with get.
     */
    public static class Data extends com.alibaba.fastjson.JSONObject {
    }

    /** Records what the listener heard. */
    static class Heard extends SimpleApiListener<Data> {
        final List<String> events = new ArrayList<>();

        @Override
        public void onError(Exception e) {
            events.add("error");
        }

        @Override
        public void onFailed(HttpResult result) {
            events.add("failed " + result.getReCode() + " " + result.getReInfo());
        }

        @Override
        public void onSuccess(HttpResult<Data> result) {
            events.add("success " + result.getData().get("code"));
        }

        @Override
        public void onFinish() {
            events.add("finish");
        }
    }

    static class Answer extends AbsRequest<Data> {
        final String code;

        Answer(String code, Heard heard) {
            super(heard);
            this.code = code;
        }

        @Override
        protected String getApi() {
            return "/test/answer";
        }

        @Override
        protected Class<Data> getDataTClass() {
            return Data.class;
        }

        @Override
        protected void setSendParams(JSONObject jp) throws org.json.JSONException {
            jp.put("code", code);
        }

        @Override
        protected void onResultSuccess(HttpResult<Data> result, Response<String> raw) {
            // A parsed success goes straight to the listener through postSuccess.
            postSuccess(result);
        }
    }

    private List<String> send(String code) {
        Heard heard = new Heard();
        NoHttpUtil.sendRequest(new Answer(code, heard));
        // Waiting for finish relies on it coming after the outcome callback, which each test reads
        // at index 0.
        waitFor(() -> heard.events.contains("finish"));
        return heard.events;
    }

    @Test
    public void appStartCachesTheStartResponse() {
        // Nothing here sends the start request; the test only waits for the response that the
        // app's own start caches.
        waitFor(() -> StartInfoUtil.getStartRes() != null);
        assertNotNull(StartInfoUtil.getStartRes().getClient().getAndroidHomeUrl());
    }

    @Test
    public void successFailureAndUnparsableAnswersReachTheirCallbacks() {
        assertEquals("success 200", send("200").get(0));
        assertEquals("failed 500 answer 500", send("500").get(0));
        assertEquals("error", send("bad").get(0));
    }

    @Test
    public void unknownTokenLogsOut() {
        // A stored login is put in first so the logout on 101 can be seen: the key must end up
        // null or empty.
        AppPreference.put("login_res_info_json", "{\"userId\":\"u1\",\"token\":\"t1\"}");
        assertEquals("failed 101 answer 101", send("101").get(0));
        assertTrue(AppPreference.getString("login_res_info_json") == null
                || AppPreference.getString("login_res_info_json").isEmpty());
    }

    public static class UpgradeHeard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void on(UpgradeAppEvent event) {
            events.add(event);
        }
    }

    @Test
    public void upgradeAnswerIsStoredAndAnnounced() {
        UpgradeHeard subscriber = new UpgradeHeard();
        List<Object> events = subscriber.events;
        EventBus.getDefault().register(subscriber);
        try {
            assertEquals("failed 3001 answer 3001", send("3001").get(0));
            assertEquals(1, events.size());
            // The stored upgrade JSON contains 3001, the code sent with this answer.
            assertTrue(AppPreference.getString("app_upgrade_info_json").contains("3001"));
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus after the test,
            // even when an assertion fails.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
