// The server stand-in's in-memory state.
package com.fentevik.goods.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    /** One account, created at its first login. */
    public static class User {
        public String userId;
        public String phone;
        public String token;
        public String authState = "2";
        public String userName;
        public String headUrl;
        public String companyName;
    }

    public final Map<String, User> usersByPhone = new HashMap<>();
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Map<String, Object>> cargos = new ArrayList<>();
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** Shares recorded by addShareOper, and clicks on the publish button counted by sendCargoCount. */
    public final List<Map<String, Object>> shares = new ArrayList<>();
    public int sendCargoClicks;
    /** The version the server calls latest; a client below it gets "3001". */
    public String latestVersion = "1.0.0";
    public boolean forceUpgrade;
    /** The start answer's noticeInfo (noticeContent, noticeUrl); null sends none. */
    public Map<String, String> notice;
    public String cityVer = "1";
    public String menuBasicVer = "1";

    public synchronized User userByToken(String token) {
        if (token == null) {
            return null;
        }
        for (User user : usersByPhone.values()) {
            if (token.equals(user.token)) {
                return user;
            }
        }
        return null;
    }
}
