// Stand-in for the game server that gives IM auth codes: GET /permission/request on 127.0.0.1.
// Start it with: java -cp target/classes com.syvitia.server.PermissionServer [port]
package com.syvitia.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class PermissionServer {
    private static final String[] REQUIRED = {"app_id", "game_id", "igg_id", "access_key"};

    /**
     * Answers {"auth_code": …}, made from the four parameters, when all are given, else
     * {"underlying": {"code": "400", "message": "… is required"}}. Port 0 takes a free port.
     */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/permission/request", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = new HashMap<String, String>();
                String rawQuery = exchange.getRequestURI().getRawQuery();
                for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
                    String[] keyValue = pair.split("=", 2);
                    query.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
                }
                StringBuilder signed = new StringBuilder();
                String body = null;
                for (String name : REQUIRED) {
                    String value = query.get(name);
                    if (value == null || value.isEmpty()) {
                        body = "{\"underlying\":{\"code\":\"400\",\"message\":\"" + name + " is required\"}}";
                        break;
                    }
                    signed.append(value).append('|');
                }
                if (body == null) {
                    body = "{\"auth_code\":\"" + sha256(signed.toString()) + "\"}";
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server;
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8930);
        System.out.println("PermissionServer on http://127.0.0.1:" + server.getAddress().getPort());
    }
}
