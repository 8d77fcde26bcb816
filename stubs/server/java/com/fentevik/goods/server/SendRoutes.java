// The server stand-in's cargo publishing: addCargoInfo checks the form's fields and stores the
// cargo for the logged-in user in Store.cargos (the list routes read it from there).
package com.fentevik.goods.server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

class SendRoutes {
    /** State of a cargo that is open for drivers. */
    static final String PUBLISHING = "publishing";
    /** The fields the publish form sends (PublishCargoParam). */
    static final String[] FIELDS = {"cargoName", "startProCode", "startProName", "startCityCode", "startCityName",
            "startCounCode", "startCounName", "endProCode", "endProName", "endCityCode", "endCityName", "endCounCode",
            "endCounName", "usageType", "carLength", "carType", "cargoCountMin", "cargoCountMax", "cargoUnit",
            "loadBeginTime", "loadEndTime", "loadMode", "paymentMode", "cargoFreight", "cargoFeeUnit", "note"};
    private static int nextId = 1000;

    static void install(StubServer server) {
        server.route("/owner/client/post/v1/addCargoInfo", call -> {
            Store.User user = call.user();
            check(call, "startCityName", "请选择装货地");
            check(call, "endCityName", "请选择卸货地");
            check(call, "usageType", "请选择车长车型");
            check(call, "carLength", "请选择车长车型");
            check(call, "carType", "请选择车长车型");
            if (empty(call.param("cargoCountMin")) && empty(call.param("cargoCountMax"))) {
                throw new StubServer.ApiError("1005", "请填写重量体积");
            }
            check(call, "cargoUnit", "请选择货物重量体积单位");
            check(call, "cargoName", "请填写货物名称");
            String freight = call.param("cargoFreight");
            // When freight is given it must be digits only, so "1200" passes while "12.5" fails
            // with 1005.
            if (!empty(freight) && !freight.matches("\\d+")) {
                throw new StubServer.ApiError("1005", "运费格式不正确");
            }

            Map<String, Object> cargo = new LinkedHashMap<>();
            for (String field : FIELDS) {
                cargo.put(field, call.param(field) == null ? "" : call.param(field));
            }
            int common = "1".equals(call.param("isCommonUse")) ? 1 : 0;
            String id;
            // nextId is static, so ids keep counting across every server instance in the same JVM.
            synchronized (SendRoutes.class) {
                id = String.valueOf(nextId++);
            }
            String url = server.baseUrl() + "/h5/cargo.html?id=" + id;
            String start = call.param("startCityName") + call.param("startCounName");
            String end = call.param("endCityName") + call.param("endCounName");
            cargo.put("isCommonUse", common);
            cargo.put("userId", user.userId);
            cargo.put("cargoId", id);
            cargo.put("cargoInfoId", id);
            cargo.put("state", PUBLISHING);
            // Concatenating a missing county gives the text "null", which replace removes. For
            // example, "上海" + null becomes "上海null" and then "上海".
            cargo.put("startAreaName", start.replace("null", ""));
            cargo.put("endAreaName", end.replace("null", ""));
            cargo.put("cargoInfo", describe(call));
            cargo.put("viewCount", 0);
            cargo.put("calledCount", 0);
            cargo.put("showCalledCount", "1");
            cargo.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            cargo.put("cargoUrl", url);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("targetUrl", url);
            share.put("title", "货源：" + cargo.get("startAreaName") + " → " + cargo.get("endAreaName"));
            share.put("titleIcon", server.baseUrl() + "/h5/logo.png");
            share.put("text", cargo.get("cargoInfo"));
            cargo.put("shareInfo", share);
            synchronized (server.store) {
                // Inserting at index 0 keeps Store.cargos newest first.
                server.store.cargos.add(0, cargo);
            }
            server.log("user " + user.userId + " published cargo " + id);
            return null;
        });
        server.file("/h5/cargo.html", "<html><body><h1>货源详情</h1></body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /** One line for the list row: car, weight and goods, e.g. "整车 9.6,13米 平板 | 10-20吨 | 钢材". */
    static String describe(StubServer.Call call) {
        String min = call.param("cargoCountMin"), max = call.param("cargoCountMax");
        // Min "10" and max "20" give "10-20". An empty min gives max. An empty max, or a max equal
        // to min, gives min.
        String weight = empty(min) ? max : empty(max) || min.equals(max) ? min : min + "-" + max;
        String len = call.param("carLength");
        return call.param("usageType") + " " + len + ("不限".equals(len) ? "" : "米") + " " + call.param("carType")
                + " | " + weight + call.param("cargoUnit") + " | " + call.param("cargoName");
    }

    private static void check(StubServer.Call call, String field, String info) throws StubServer.ApiError {
        if (empty(call.param(field))) {
            throw new StubServer.ApiError("1005", info);
        }
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
