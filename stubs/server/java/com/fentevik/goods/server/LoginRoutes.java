// The server stand-in's login paths: SMS codes (written to the log instead of an SMS gateway) and
// login by code ("1") or by the stored token (start logins "2"/"3").
package com.fentevik.goods.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

class LoginRoutes {
    private static final Random RANDOM = new Random();

    static void install(StubServer server) {
        Store store = server.store;
        server.route("/message/client/post/v1/sms", call -> {
            String phone = call.param("mobile_no");
            if (phone == null || !phone.matches("1\\d{10}")) {
                throw new StubServer.ApiError("1001", "手机号码不正确");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            synchronized (store) {
                store.smsCodes.put(phone, code);
            }
            server.log("sms code for " + phone + ": " + code);
            return null;
        });
        server.route("/common/client/post/v1/login", call -> {
            Store.User user;
            server.log("login type " + call.param("type") + " mobile " + call.param("mobile") + " cityInfo " + call.body.get("cityInfo"));
            if ("1".equals(call.param("type"))) {
                String phone = call.param("mobile");
                String code = call.param("code");
                synchronized (store) {
                    if (code == null || !code.equals(store.smsCodes.get(phone))) {
                        throw new StubServer.ApiError("1002", "验证码错误");
                    }
                    store.smsCodes.remove(phone);
                    user = store.usersByPhone.get(phone);
                    if (user == null) {
                        user = new Store.User();
                        user.phone = phone;
                        // Ids count up from 100000 by the number of known users, so the first user
                        // gets 100000 and the second gets 100001.
                        user.userId = String.valueOf(100000 + store.usersByPhone.size());
                        user.userName = "货主" + phone.substring(7);
                        store.usersByPhone.put(phone, user);
                    }
                    // Each code login issues a fresh token, which replaces the user's earlier one.
                    user.token = UUID.randomUUID().toString().replace("-", "");
                }
            } else {
                user = call.user();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("token", user.token);
            data.put("userId", user.userId);
            data.put("headUrl", user.headUrl);
            data.put("userName", user.userName);
            data.put("companyName", user.companyName);
            data.put("authState", user.authState);
            data.put("identityLevel", "-1");
            data.put("isUnread", "0");
            return data;
        });
    }
}
