package app.ads.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import ads.mediation.tasks.AdHost;
import app.ads.model.ZoneTrigger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FlushZonesTaskTest {

    @Test
    public void flushZonesRequestCarriesTheZonesToTheServer() throws Exception {
        final AtomicReference<String> request = new AtomicReference<>();
        final AtomicReference<String> body = new AtomicReference<>();
        // Port 0 lets the system pick a free port; the ads.api property then points the task at
        // it.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request.set(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            try (InputStream in = exchange.getRequestBody()) {
                body.set(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // Length 2 matches the "{}" body written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        System.setProperty("ads.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            // The task runs on this thread, so the request has been served before the server
            // stops.
            new FlushZonesTask(ZoneTrigger.UNKNOWN_ZONE, null, new JSONArray().put("zone-a").put("zone-b"), null, AdHost.sdk()).run();
        } finally {
            // Cleared in finally so that a failure here does not leave later tests pointed at a
            // stopped server.
            System.clearProperty("ads.api");
            server.stop(0);
        }

        assertTrue(request.get(), request.get().startsWith("POST /1.0/flush_zones?"));
        assertTrue(request.get(), request.get().contains("sdk_key=key"));
        JSONObject json = new JSONObject(body.get());
        assertEquals("[\"zone-a\",\"zone-b\"]", json.getJSONArray("zones").toString());
        assertEquals("unknown_zone", json.getString("trigger_reason"));
    }
}
