// The server stand-in's base data: the city list and the preload config (the same data the app
// ships as assets), each answered with the version the start response names.
package com.fentevik.goods.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

class CityRoutes {

    static void install(StubServer server) {
        server.route("/city/client/get/v1/cityData", call -> {
            JSONObject data = assetData("def_city_data.json");
            data.put("cityVer", server.store.cityVer);
            return data;
        });
        server.route("/xtsj/client/post/v1/queryPreloadInfo", call -> {
            JSONObject data = assetData("def_preloadinfo_data.json");
            data.put("menuBasicVer", server.store.menuBasicVer);
            return data;
        });
    }

    /** The "data" object of an asset's envelope, read afresh for each answer. */
    static JSONObject assetData(String name) {
        try (InputStream in = new FileInputStream("src/main/assets/" + name)) {
            return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
