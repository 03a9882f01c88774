// Stand-in for the shop's HTTP API server (the real server can't be had here), for the app's tests.
package shopapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

/** Starts the stand-in on 127.0.0.1 (free port) and writes each Shop reply as a JSON envelope. */
public final class ShopApiServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private final HttpServer server;
    private final Shop shop;
    private final Map<String, Integer> hits = new ConcurrentHashMap<>();
    private volatile Headers lastHeaders;

    private ShopApiServer(HttpServer server, Shop shop) {
        this.server = server;
        this.shop = shop;
    }

    /** Loads resource shopapi/seed.json, binds 127.0.0.1 on port 0 and starts serving. */
    public static ShopApiServer start() {
        try (InputStream in = ShopApiServer.class.getClassLoader().getResourceAsStream("shopapi/seed.json")) {
            if (in == null) throw new IllegalStateException("resource shopapi/seed.json is not on the class path");
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            ShopApiServer s = new ShopApiServer(server, new Shop(seed));
            server.createContext("/", s::handle);
            server.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many requests have reached this path, or this path with this query param ("path?name=value"). */
    public int hits(String path) {
        return hits.getOrDefault(path, 0);
    }

    /** A header of the last request, null when it had none. */
    public String lastHeader(String name) {
        return lastHeaders == null ? null : lastHeaders.getFirst(name);
    }

    /** The code the stand-in last sent to this number by SMS, null when none is pending. */
    public String sms(String mobile) {
        synchronized (shop) {
            return shop.codes.get(mobile);
        }
    }

    /** A copy of the account of this number as the stand-in holds it, null when there is none. */
    public JsonObject account(String mobile) {
        synchronized (shop) {
            JsonObject u = Shop.find(shop.users, "mobile", mobile);
            return u == null ? null : u.deepCopy();
        }
    }

    /** For a test that needs other banners than the seed's: changes the shop's banners as another shop would hold them. */
    public void changeBanners(Consumer<JsonArray> edit) {
        synchronized (shop) {
            edit.accept(shop.banners);
        }
    }

    public void stop() {
        server.stop(0);
    }

    // A path of Shop.files is sent as that file. HTTP status is 200 for every envelope except an unknown path (404) and a handler crash (500); a bad JSON body is code 400.
    private void handle(HttpExchange ex) throws IOException {
        hits.merge(ex.getRequestURI().getPath(), 1, Integer::sum);
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) hits.merge(ex.getRequestURI().getPath() + "?" + pair, 1, Integer::sum);
        lastHeaders = ex.getRequestHeaders();
        byte[] file;
        synchronized (shop) {
            file = shop.files.get(ex.getRequestURI().getPath());
        }
        if (file != null) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonObject reply;
        try {
            reply = shop.handle(new Req(ex));
        } catch (JsonParseException e) {
            reply = Shop.fail(400, "请求体不是合法的JSON: " + e.getMessage());
        } catch (RuntimeException e) {
            reply = Shop.fail(500, "服务器内部错误: " + e);
        }
        int code = reply.has("code") ? reply.get("code").getAsInt() : 200; // AMap-shaped replies have none
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code == 404 || code == 500 ? code : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        ShopApiServer s = start();
        System.out.println(s.baseUrl());
        Thread.currentThread().join();
    }
}
