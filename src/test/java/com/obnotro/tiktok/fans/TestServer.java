package com.obnotro.tiktok.fans;

import server.FansServer;

/**
 * The stand-in server of a test run, started once; the fans.* settings point at it before the app
 * reads them.
 */
public final class TestServer {
    private static FansServer server;

    public static synchronized FansServer start() {
        if (server == null) {
            server = FansServer.start(0);
            System.setProperty("fans.api", server.url());
            System.setProperty("fans.config", server.url() + FansServer.CONFIG_PATH);
            System.setProperty("fans.web", server.url() + "/www.tiktok.com");
        }
        return server;
    }
}
