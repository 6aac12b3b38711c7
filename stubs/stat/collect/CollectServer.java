package stat.collect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Stand-in for the statistics collection service (an outside analytics service), on 127.0.0.1.
 * It stores what it receives: each POST body (with its path and query), and each WebSocket
 * handshake of the trace connection (path and headers) and its close. A GET answers with the
 * file of that name from its data directory, if it has one. Setting status to other than 200
 * makes it refuse posts.
 */
public class CollectServer implements AutoCloseable {
    public static class Received {
        public String method, target, body;
        public TreeMap<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public boolean closed;
    }

    public final List<Received> received = Collections.synchronizedList(new ArrayList<Received>());
    public volatile int status = 200;
    private final ServerSocket server;
    private final File dataDir;

    public CollectServer(File dataDir) throws Exception {
        this.dataDir = dataDir;
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread thread = new Thread(this::serve, "collectServer");
        thread.setDaemon(true);
        thread.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/";
    }

    public String wsUrl(String path) {
        return "ws://127.0.0.1:" + server.getLocalPort() + path;
    }

    private void serve() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> handle(socket)).start();
            } catch (Exception e) {
                return;
            }
        }
    }

    private static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != -1 && c != '\n'; ) {
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("UTF-8");
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            String[] request = readLine(in).split(" ");
            Received r = new Received();
            r.method = request[0];
            r.target = request.length > 1 ? request[1] : "";
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                int colon = line.indexOf(':');
                r.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
            String key = r.headers.get("Sec-WebSocket-Key");
            if ("websocket".equalsIgnoreCase(r.headers.get("Upgrade")) && key != null) {
                byte[] sha1 = MessageDigest.getInstance("SHA-1")
                        .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
                out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                        + "Sec-WebSocket-Accept: " + Base64.getEncoder().encodeToString(sha1) + "\r\n\r\n").getBytes("UTF-8"));
                out.flush();
                received.add(r);
                // Only the first byte of the first frame is read, and only its opcode is checked
                // (8 marks a Close). The connection then ends without sending a Close frame back,
                // and a Ping gets no Pong. A WebSocket endpoint answers a Close with a Close and a
                // Ping with a Pong.
                int first = in.read();
                r.closed = first != -1 && (first & 0x0f) == 8;
                return;
            }
            // The body is read by Content-Length alone, so a body sent with chunked transfer
            // coding and no Content-Length is stored as empty. An HTTP/1.1 server has to decode
            // chunked bodies.
            int length = Integer.parseInt(r.headers.getOrDefault("Content-Length", "0"));
            byte[] body = new byte[length];
            for (int n = 0; n < length; ) {
                int k = in.read(body, n, length - n);
                if (k < 0) {
                    break;
                }
                n += k;
            }
            r.body = new String(body, "UTF-8");
            byte[] answer = new byte[0];
            int code = status;
            if ("GET".equals(r.method)) {
                File file = dataDir == null ? null : new File(dataDir, r.target.replaceAll("[?].*", "").replace("/", ""));
                code = file != null && file.isFile() ? 200 : 404;
                answer = code == 200 ? Files.readAllBytes(file.toPath()) : answer;
            } else if (code == 200) {
                received.add(r);
            }
            out.write(String.format(Locale.ROOT, "HTTP/1.1 %d X\r\nContent-Length: %d\r\nConnection: close\r\n\r\n",
                    code, answer.length).getBytes("UTF-8"));
            out.write(answer);
            out.flush();
        } catch (Exception e) {
        }
    }

    @Override
    public void close() throws Exception {
        server.close();
    }
}
