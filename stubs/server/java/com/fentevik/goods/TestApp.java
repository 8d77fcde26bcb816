// Robolectric's hook for the app (it uses Test<Application> in the app's package when present):
// starts the server stand-in on this machine, drops the answers still on their way to an earlier
// test's app, then starts the app's own App.
package com.fentevik.goods;

import com.fentevik.goods.nohttp.CallServer;
import com.fentevik.goods.server.StubServer;

public class TestApp extends App {
    @Override
    public void onCreate() {
        StubServer server = StubServer.start();
        try {
            long end = System.currentTimeMillis() + 2000;
            while (!server.idle() && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        CallServer.getInstance().cancelAll();
        super.onCreate();
    }
}
