package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import sdk.HttpClientHelper.Downloader.core.HostRedirect;

/**
 * Stand-in for the outside hosts the app calls: a small HTTP server on 127.0.0.1. It tells the
 * hosts apart by the Host header and builds each answer from the request and the host's data
 * files under stubs/server/&lt;host&gt;/. start() also turns on the app's stand-in setting
 * (HostRedirect), so every request the app makes comes here. Tests and the launcher start it.
 */
public final class StandInServer {
    /** Answers one request for an outside host; dir is the host's data folder. */
    public interface Host {
        void answer(HttpExchange exchange, File dir) throws IOException;
    }

    /** One handler per host; a host not listed here is answered from its data files (file()). */
    public static final Map<String, Host> HOSTS = new ConcurrentHashMap<>();

    static {
        HOSTS.put("tenapi.cn", QqNameHost::answer);
        HOSTS.put("www.zitv.cc", ZitvHost::answer);
        HOSTS.put("www.chok8.com", Chok8Host::answer);
        HOSTS.put("qimihe.com", ParsePageHost::answer);
        HOSTS.put("m.kuwo.cn", MusicHosts::songInfo);
        HOSTS.put("lyrics.example", MusicHosts::lyric);
        HOSTS.put("api.bilibili.com", BiliHost::answer);
        HOSTS.put("lab.magiconch.com", GuessHost::answer);
        HOSTS.put("www.97kpz.com", Kpz97Host::answer);
        HOSTS.put("www.nitian.info", ParseApiHost::answer);
        HOSTS.put("www.dbbqb.com", StickerHost::answer);
    }

    public static final File DATA = new File(System.getProperty("user.dir"), "stubs/server");
    static HttpServer server;

    /** Starts the server once and points the app's requests at it. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
        System.setProperty(HostRedirect.PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
    }

    static void handle(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            Host handler = HOSTS.getOrDefault(host, StandInServer::file);
            handler.answer(exchange, new File(DATA, host));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** The data file at the request's path (index.html for a folder), or 404. */
    public static void file(HttpExchange exchange, File dir) throws IOException {
        File file = new File(dir, exchange.getRequestURI().getPath());
        if (file.isDirectory()) file = new File(file, "index.html");
        if (!file.isFile() || !file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
            send(exchange, 404, "text/plain", "not found: " + exchange.getRequestURI());
            return;
        }
        String type = Files.probeContentType(file.toPath());
        send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
    }

    /** The query's parameters, decoded. */
    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> params = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        if (query == null) return params;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            } catch (IllegalArgumentException e) {
                params.put(kv[0], kv.length > 1 ? kv[1] : "");
            }
        }
        return params;
    }

    public static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type.startsWith("text") || type.contains("json") ? type + "; charset=utf-8" : type,
                body.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
