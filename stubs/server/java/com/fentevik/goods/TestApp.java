// Robolectric's hook for the app (it uses Test<Application> in the app's package when present):
// starts the server stand-in on this machine, then the app's own App.
package com.fentevik.goods;

import com.fentevik.goods.server.StubServer;

public class TestApp extends App {
    @Override
    public void onCreate() {
        StubServer.start();
        super.onCreate();
    }
}
