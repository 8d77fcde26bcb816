// The server stand-in's waybills (orders): a driver takes a cargo (a call of the stand-in's own,
// since the driver side can't be had), the owner lists orders by state, confirms arrival or
// cancels, and gets the driver's number (Base64 of its UTF-8 text, as the app decodes it).
package com.fentevik.goods.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OrderRoutes {
    /** cargoState codes of the three lists. */
    static final String TRANSPORTING = "1";
    static final String FINISH = "2";
    static final String CANCELED = "3";
    /** orderState of an order in transit with the goods loaded. */
    static final String ALREADY_LOADED = "2";
    static final int PAGE_SIZE = 10;

    static void install(StubServer server) {
        server.route("/owner/client/post/v1/getOrderCargoInfo", call -> {
            Store.User user = call.user();
            String state = call.param("cargoState");
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            List<Map<String, Object>> mine = ordersOf(server, user);
            List<Map<String, Object>> list = new ArrayList<>();
            int trans = 0, finish = 0, cancel = 0;
            for (Map<String, Object> order : mine) {
                Object s = order.get("cargoState");
                // The three counts cover all of the user's orders, whichever list is asked for, so
                // every answer carries all three tab counts.
                trans += TRANSPORTING.equals(s) ? 1 : 0;
                finish += FINISH.equals(s) ? 1 : 0;
                cancel += CANCELED.equals(s) ? 1 : 0;
                if (s.equals(state)) {
                    list.add(order);
                }
            }
            // With 25 matches, page 3 gives from = 20 and rows 20 to 24. A page past the end gives
            // an empty list.
            int from = Math.min(list.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
            Map<String, Object> count = new LinkedHashMap<>();
            count.put("istransCount", trans);
            count.put("finishCount", finish);
            count.put("cancelCount", cancel);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderCargoInfoList", new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE_SIZE))));
            data.put("orderCount", count);
            return data;
        });
        server.route("/owner/client/post/v1/updateCargoState", call -> {
            String type = call.param("type");
            // Only type 5 (arrived, to FINISH) and type 6 (cancel, to CANCELED) are handled here.
            // Any other type returns StubServer.PASS.
            if (!"5".equals(type) && !"6".equals(type)) {
                return StubServer.PASS;
            }
            Map<String, Object> order = orderOf(server, call.user(), call.param("cargoInfoId"), null);
            if (!TRANSPORTING.equals(order.get("cargoState"))) {
                throw new StubServer.ApiError("1002", "运输单状态已变更");
            }
            if ("5".equals(type) && !ALREADY_LOADED.equals(order.get("orderState"))) {
                throw new StubServer.ApiError("1003", "货物尚未装车，不能确认到货");
            }
            synchronized (server.store) {
                order.put("cargoState", "5".equals(type) ? FINISH : CANCELED);
            }
            return null;
        });
        server.route("/owner/client/post/v1/getContact", call -> {
            Map<String, Object> order = orderOf(server, call.user(), call.param("cargoInfoId"), call.param("contactUserId"));
            Map<String, Object> data = new LinkedHashMap<>();
            String phone = (String) order.get("driverPhone");
            if (phone != null && !phone.isEmpty()) {
                data.put("mobileNo", Base64.getEncoder().encodeToString(phone.getBytes(StandardCharsets.UTF_8)));
            }
            return data;
        });
        // For a try by hand: POST /stub/driver/take?cargoId=..&driverPhone=..
        server.route("/stub/driver/take", call -> driverTakes(server, call.param("cargoId"), call.param("driverPhone")));
        server.file("/h5/order.html", "<html><body><h1>运输单详情</h1></body></html>".getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A driver takes a published cargo: it becomes the owner's order in transit (goods loaded),
     * with the driver's phone. Returns the order.
     */
    public static Map<String, Object> driverTakes(StubServer server, String cargoId, String driverPhone) throws StubServer.ApiError {
        synchronized (server.store) {
            Map<String, Object> cargo = null;
            for (Map<String, Object> c : server.store.cargos) {
                // The loop does not break, so when several cargos match, the last one in the list
                // wins. The id may match either cargoInfoId or cargoId.
                if (cargoId != null && (cargoId.equals(String.valueOf(c.get("cargoInfoId"))) || cargoId.equals(String.valueOf(c.get("cargoId"))))) {
                    cargo = c;
                }
            }
            if (cargo == null) {
                throw new StubServer.ApiError("1001", "货源不存在");
            }
            String cargoInfoId = String.valueOf(cargo.get("cargoInfoId") != null ? cargo.get("cargoInfoId") : cargo.get("cargoId"));
            for (Map<String, Object> o : server.store.orders) {
                // A cargo can be taken only once. A second take fails with 1004.
                if (cargoInfoId.equals(o.get("cargoInfoId"))) {
                    throw new StubServer.ApiError("1004", "货源已被承运");
                }
            }
            // "13800001234" gives the tail "1234" and the name "司机1234". A null phone or one
            // shorter than four characters gives "司机".
            String tail = driverPhone == null || driverPhone.length() < 4 ? "" : driverPhone.substring(driverPhone.length() - 4);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("userId", cargo.get("userId"));
            order.put("cargoInfoId", cargoInfoId);
            order.put("startAreaName", cargo.get("startAreaName"));
            order.put("endAreaName", cargo.get("endAreaName"));
            order.put("cargoInfo", cargo.get("cargoInfo"));
            Object freight = cargo.get("cargoFreight");
            order.put("cargoAmount", freight != null && !"".equals(freight) ? "运费 " + freight + " 元" : "运费面议");
            order.put("driverId", "D" + driverPhone);
            order.put("driverPhone", driverPhone);
            order.put("realName", "司机" + tail);
            order.put("driverHeadUrl", "");
            order.put("orderState", ALREADY_LOADED);
            order.put("applyState", "0");
            order.put("cargoState", TRANSPORTING);
            order.put("cargoOrderUrl", server.baseUrl() + "/h5/order.html?cargoInfoId=" + cargoInfoId);
            order.put("msgId", "D" + driverPhone);
            server.store.orders.add(order);
            server.log("driver " + driverPhone + " took cargo " + cargoInfoId);
            return order;
        }
    }

    private static List<Map<String, Object>> ordersOf(StubServer server, Store.User user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (server.store) {
            // Walks the orders from the end, so the most recently taken order comes first. The
            // copies drop driverPhone, which only getContact hands out, Base64-encoded.
            for (int i = server.store.orders.size() - 1; i >= 0; i--) {
                Map<String, Object> order = server.store.orders.get(i);
                if (user.userId.equals(String.valueOf(order.get("userId")))) {
                    Map<String, Object> copy = new LinkedHashMap<>(order);
                    copy.remove("driverPhone");
                    mine.add(copy);
                }
            }
        }
        return mine;
    }

    /** The user's order for a cargo (and driver, when given); a failure answer when none. */
    private static Map<String, Object> orderOf(StubServer server, Store.User user, String cargoInfoId, String driverId) throws StubServer.ApiError {
        synchronized (server.store) {
            for (Map<String, Object> order : server.store.orders) {
                if (user.userId.equals(String.valueOf(order.get("userId"))) && String.valueOf(order.get("cargoInfoId")).equals(cargoInfoId)
                        && (driverId == null || driverId.equals(order.get("driverId")))) {
                    return order;
                }
            }
        }
        throw new StubServer.ApiError("1001", "运输单不存在");
    }
}
