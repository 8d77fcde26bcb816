// The server stand-in's upgrade package: the file the 3001 answer's upg_url points at.
package com.fentevik.goods.server;

class UpgradeRoutes {
    /** Size of the stand-in package, large enough for the download to report progress. */
    static final int APK_SIZE = 300 * 1024;

    static void install(StubServer server) {
        byte[] apk = new byte[APK_SIZE];
        // A zip's local-header magic first, like a real package; the rest is filler.
        apk[0] = 'P';
        apk[1] = 'K';
        apk[2] = 3;
        apk[3] = 4;
        for (int i = 4; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.file("/download/app.apk", apk);
    }
}
