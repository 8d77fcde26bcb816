// The server stand-in's "my cargo" paths: the owner's three cargo lists (publishing today, sent in
// the last 7 days, saved as usual), one cargo's publish data, the state changes 1-4 (refresh to the
// top, delete with a reason, save as usual, drop from usual), the share record and the publish-click
// count. Cargos are the maps that addCargoInfo puts in Store.cargos: CargoInfo's field names plus
// userId, cargoInfoId, state ("publishing", or "deleted" once deleted here), createTime (a
// "yyyy-MM-dd HH:mm:ss" text, or millis), isCommonUse (1 = usual), cargoUrl and shareInfo.
package com.fentevik.goods.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CargoRoutes {
    static final String DELETED = "deleted";
    static final int PAGE_SIZE = 10;
    static final long HOUR = 3600 * 1000L;
    /** A new cargo is published for 24 hours; the history keeps 7 days. */
    static final long PUBLISH_TIME = 24 * HOUR;
    static final long HISTORY_TIME = 7 * 24 * HOUR;

    static void install(StubServer server) {
        server.route("/owner/client/post/v1/getCargoInfoList", call -> {
            Store.User user = call.user();
            String type = call.param("cargoType");
            int page = call.param("page") == null ? 1 : Integer.parseInt(call.param("page"));
            long now = System.currentTimeMillis();
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (server.store) {
                for (Map<String, Object> cargo : server.store.cargos) {
                    if (!user.userId.equals(String.valueOf(cargo.get("userId")))) {
                        continue;
                    }
                    long age = now - createMillis(cargo);
                    boolean publishing = !DELETED.equals(String.valueOf(cargo.get("state"))) && age < PUBLISH_TIME;
                    boolean keep;
                    if ("1".equals(type)) {
                        keep = publishing;
                    } else if ("2".equals(type)) {
                        keep = !publishing && age < HISTORY_TIME;
                    } else if ("3".equals(type)) {
                        keep = "1".equals(String.valueOf(cargo.get("isCommonUse")));
                    } else {
                        throw new StubServer.ApiError("1001", "货源类型错误");
                    }
                    if (keep) {
                        list.add(view(cargo));
                    }
                }
            }
            // Newest (or most recently refreshed to the top) first.
            List<Map<String, Object>> sorted = sortNewestFirst(list);
            int from = Math.min(sorted.size(), (Math.max(page, 1) - 1) * PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("cargoInfoList", new ArrayList<>(sorted.subList(from, Math.min(sorted.size(), from + PAGE_SIZE))));
            return data;
        });
        server.route("/owner/client/post/v1/getCargoInfo", call -> {
            synchronized (server.store) {
                Map<String, Object> copy = new LinkedHashMap<>(cargoOf(server, call.user(), call.param("cargoInfoId")));
                copy.remove("userId");
                copy.remove("state");
                return copy;
            }
        });
        server.route("/owner/client/post/v1/updateCargoState", call -> {
            String type = call.param("type");
            if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type) && !"4".equals(type)) {
                return StubServer.PASS;
            }
            Store.User user = call.user();
            synchronized (server.store) {
                Map<String, Object> cargo = cargoOf(server, user, call.param("cargoInfoId"));
                boolean deleted = DELETED.equals(String.valueOf(cargo.get("state")));
                switch (type) {
                    case "1":
                        if (deleted || System.currentTimeMillis() - createMillis(cargo) >= PUBLISH_TIME) {
                            throw new StubServer.ApiError("1002", "货源已下架，不能刷新");
                        }
                        cargo.put("refreshTime", System.currentTimeMillis());
                        break;
                    case "2":
                        String reason = call.param("delReason");
                        if (reason == null || reason.isEmpty()) {
                            throw new StubServer.ApiError("1003", "请选择删除原因");
                        }
                        cargo.put("state", DELETED);
                        cargo.put("delReason", reason);
                        break;
                    case "3":
                        cargo.put("isCommonUse", 1);
                        break;
                    default:
                        cargo.put("isCommonUse", 0);
                        break;
                }
            }
            return null;
        });
        server.route("/share/client/post/v1/addShareOper", call -> {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("userId", call.user().userId);
            for (String key : new String[]{"objectId", "shareType", "shareFrom", "shareUrl"}) {
                share.put(key, call.param(key));
            }
            synchronized (server.store) {
                server.store.shares.add(share);
            }
            return null;
        });
        server.route("/refundPay/client/post/v1/sendCargoCount", call -> {
            synchronized (server.store) {
                server.store.sendCargoClicks++;
            }
            return null;
        });
    }

    /** What a list row shows: the stored cargo with its time as text. */
    private static Map<String, Object> view(Map<String, Object> cargo) {
        Map<String, Object> row = new LinkedHashMap<>(cargo);
        long created = createMillis(cargo);
        row.put("createTime", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(created));
        Object refresh = cargo.get("refreshTime");
        row.put("sortTime", refresh instanceof Number ? ((Number) refresh).longValue() : created);
        row.remove("userId");
        row.remove("refreshTime");
        return row;
    }

    private static List<Map<String, Object>> sortNewestFirst(List<Map<String, Object>> list) {
        list.sort((a, b) -> Long.compare((Long) b.get("sortTime"), (Long) a.get("sortTime")));
        for (Map<String, Object> row : list) {
            row.remove("sortTime");
        }
        return list;
    }

    /** createTime as millis: a number (set by a test), or the "yyyy-MM-dd HH:mm:ss" text addCargoInfo stores. */
    static long createMillis(Map<String, Object> cargo) {
        Object time = cargo.get("createTime");
        if (time instanceof Number) {
            return ((Number) time).longValue();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(String.valueOf(time)).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user's cargo with this id; a failure answer when there is none. */
    private static Map<String, Object> cargoOf(StubServer server, Store.User user, String cargoInfoId) throws StubServer.ApiError {
        for (Map<String, Object> cargo : server.store.cargos) {
            if (user.userId.equals(String.valueOf(cargo.get("userId"))) && String.valueOf(cargo.get("cargoInfoId")).equals(cargoInfoId)) {
                return cargo;
            }
        }
        throw new StubServer.ApiError("1001", "货源不存在");
    }
}
