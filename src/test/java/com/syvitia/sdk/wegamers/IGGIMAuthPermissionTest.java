/*
 * Robolectric tests of IGGIMAuthPermission.getIMAuthCode. Before each test a PermissionServer
 * starts on a free loopback port, and after the test it is stopped. Two extra contexts answer 200
 * with {} and 500 with no body. request points igg.api.base at a base address, calls getIMAuthCode
 * and waits for its callback. The tests then check the auth code, or the code, situation and
 * underlying code of each failure.
 */
package com.syvitia.sdk.wegamers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvitia.sdk.error.IGGException;
import com.syvitia.server.PermissionServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IGGIMAuthPermissionTest {
    private HttpServer server;
    private IGGException error;
    private String authCode;

    @Before
    public void startServer() throws Exception {
        server = PermissionServer.start(0);
        server.createContext("/neither/permission/request", exchange -> {
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
        });
        server.createContext("/broken/permission/request", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void request(String base, String accessKey) throws Exception {
        System.setProperty("igg.api.base", base);
        // Cleared so the wait below ends only on this call's callback. authCode is not cleared, so
        // assertNull in assertFailed checks what the callback itself passed.
        error = null;
        new IGGIMAuthPermission().getIMAuthCode("1051", "2000001", accessKey, "im", (e, code) -> {
            error = e;
            authCode = code;
        });
        long deadline = System.currentTimeMillis() + 10000;
        // The loop ends only on a non-null error, so success must also pass an error object, one
        // whose isOccurred() is false.
        while (error == null) {
            assertTrue("no answer", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // Answers posted to the main looper, as IGGService posts them, run only when this test
            // thread idles it under Robolectric.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void assertFailed(String code, String situation, String underlyingCode) {
        assertEquals(code, error.getCode());
        assertEquals(situation, error.getSituation());
        assertEquals(underlyingCode, error.getUnderlyingException().getCode());
        assertNull(authCode);
    }

    @Test
    public void givesAnAuthCodeForGoodInput() throws Exception {
        request(base(), "key");
        assertFalse(error.isOccurred());
        // 64 hex digits, since PermissionServer answers a SHA-256 digest: 32 bytes at two digits
        // each.
        assertEquals(64, authCode.length());
    }

    @Test
    public void mapsEachFailure() throws Exception {
        request(base(), "");
        // 400 is the code PermissionServer puts under underlying when a required parameter is
        // empty.
        assertFailed("300104", "10", "400");
        request(base() + "/neither", "key");
        assertFailed("300103", "20", "301");
        request(base() + "/broken", "key");
        // 5000 is IGGService's code for a status other than 200.
        assertFailed("300103", "20", "5000");
        server.stop(0);
        request(base(), "key");
        // With the server stopped nothing answers, and 4000 is IGGService's code for that case.
        assertFailed("300102", "32", "4000");
    }
}
