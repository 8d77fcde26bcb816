// The server stand-in's start path: client URLs, versions, notice and upgrade info.
package com.fentevik.goods.server;

import java.util.LinkedHashMap;
import java.util.Map;

class StartRoutes {

    static void install(StubServer server) {
        server.route("/public/client/post/v2/start", call -> {
            Store store = server.store;
            Map<String, Object> upgrade = new LinkedHashMap<>();
            upgrade.put("upg_type", store.forceUpgrade ? "1" : "0");
            upgrade.put("upg_ver", store.latestVersion);
            upgrade.put("upg_tip", "修复已知问题");
            upgrade.put("upg_url", server.baseUrl() + "/download/app.apk");
            if (compareVersions(call.query.get("p_version"), store.latestVersion) < 0) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("upgInfo", upgrade);
                throw new StubServer.ApiError("3001", "发现新版本", data);
            }
            Map<String, Object> client = new LinkedHashMap<>();
            client.put("androidHomeUrl", server.baseUrl() + "/h5/index.html");
            Map<String, Object> versions = new LinkedHashMap<>();
            versions.put("cityVer", store.cityVer);
            versions.put("menuBasicVer", store.menuBasicVer);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("client", client);
            data.put("versionInfo", versions);
            data.put("noticeInfo", store.notice);
            return data;
        });
        server.file("/h5/index.html", "<html><body><h1>货主首页</h1></body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Compares dotted versions number by number; a missing version counts as oldest. */
    static int compareVersions(String a, String b) {
        if (a == null) {
            return -1;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }
}
