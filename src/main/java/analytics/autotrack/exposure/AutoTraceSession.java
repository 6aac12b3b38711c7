/*
 * Opens a WebSocket connection by hand over a plain Socket: connect runs handshake on a background
 * thread, which sends the upgrade request, parses the reply's status line and headers, and checks
 * Sec-WebSocket-Accept against acceptKey. Success keeps the socket and sets connected, and then a
 * dialog is posted to the given activity's UI thread. Failure goes through finish, which records a
 * code and a reason. close later takes the kept socket and sends a close frame from another
 * thread. isActive reports the web trace state, which is independent of the socket.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.net.URI;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Iterator;

/**
 * The trace connection to the editor service: a WebSocket handshake (request built in a
 * PatternHolderImpl, answer read into a MapHeaderSource). Once open, a dialog on the shown screen
 * offers to close it.
 */
public class AutoTraceSession {
    public static final AutoTraceSession instance = new AutoTraceSession();

    public final State state = new State();
    /**
     * Volatile because handshake sets it on the connect thread while other threads read it.
     */
    public volatile boolean connected;
    /**
     * 1 after an exception in handshake, 2 after a refused handshake.
     */
    public int finishCode;
    public String finishReason;
    /**
     * Assigned from the reply's headers before the accept check, so it holds the server's answer
     * even when the handshake is refused.
     */
    public MapHeaderSource response;
    private Socket socket;

    public static class State {
        public WebTrackState webState;
    }

    /** Opens the connection on a background thread; url is ws://host:port/path. */
    public void connect(final Activity activity, final String url) {
        // The socket work runs on its own thread because Android forbids network calls on the main
        // thread; the dialog is then handed back with runOnUiThread, since views may only be
        // touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (handshake(url)) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Shown only after a successful handshake; DialogCloseListener handles
                            // a tap on the positive button.
                            new AlertDialog.Builder(activity).setMessage("自动埋点已连接")
                                    .setPositiveButton("断开", new DialogCloseListener()).show();
                        }
                    });
                }
            }
        }, "autotraceConnect").start();
    }

    public boolean handshake(String url) {
        try {
            URI uri = URI.create(url);
            // 16 random bytes encode to a 24-character key; the same key is passed to acceptKey
            // later to check the server's reply.
            byte[] nonce = new byte[16];
            new SecureRandom().nextBytes(nonce);
            String key = Base64.encodeToString(nonce, Base64.NO_WRAP);
            PatternHolderImpl request = new PatternHolderImpl();
            request.setPattern(uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()));
            request.headers.put("Host", uri.getHost() + ":" + uri.getPort());
            request.headers.put("Upgrade", "websocket");
            request.headers.put("Connection", "Upgrade");
            request.headers.put("Sec-WebSocket-Key", key);
            request.headers.put("Sec-WebSocket-Version", "13");
            Socket s = new Socket(uri.getHost(), uri.getPort());
            // The request line comes first, then one "name: value" line per header in names()
            // order, then an empty line that ends the head.
            StringBuilder text = new StringBuilder("GET " + request.getPattern() + " HTTP/1.1\r\n");
            for (Iterator<String> it = request.names(); it.hasNext(); ) {
                String name = it.next();
                text.append(name).append(": ").append(request.get(name)).append("\r\n");
            }
            OutputStream out = s.getOutputStream();
            out.write(text.append("\r\n").toString().getBytes("UTF-8"));
            out.flush();
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8"));
            // The status line, e.g. "HTTP/1.1 101 Switching Protocols"; it is null when the server
            // closes without answering.
            String status = in.readLine();
            MapHeaderSource answer = new MapHeaderSource();
            // Reads header lines up to the blank line that ends the head, or to end of stream;
            // lines with no colon, or starting with one, are skipped, and names and values are
            // trimmed.
            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    answer.headers.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
            response = answer;
            // Accepted only if the status contains " 101" and the server's Sec-WebSocket-Accept
            // equals the value computed from this key; a missing header yields null, which never
            // equals the computed value.
            if (status == null || !status.contains(" 101") || !acceptKey(key).equals(answer.get("Sec-WebSocket-Accept"))) {
                s.close();
                finish(2, "handshake refused");
                return false;
            }
            // The socket is kept only at this point, so close after a refused or failed handshake
            // does nothing.
            socket = s;
            connected = true;
            return true;
        } catch (Exception e) {
            // Any failure ends here with code 1, such as a malformed URL, a refused connection or
            // an I/O error; String.valueOf turns a null message into text.
            finish(1, String.valueOf(e.getMessage()));
            return false;
        }
    }

    public static String acceptKey(String key) throws Exception {
        byte[] sha1 = MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes("UTF-8"));
        return Base64.encodeToString(sha1, Base64.NO_WRAP);
    }

    /** Sends a close frame (masked, as a client must) and closes the socket. */
    public void close() {
        // The field is cleared before the write starts, so a second call finds null and returns
        // instead of writing again.
        final Socket s = socket;
        socket = null;
        if (s == null) {
            return;
        }
        // The write and close run on a new thread, off the caller's thread; any failure is ignored
        // because the socket is being dropped.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    s.getOutputStream().write(new byte[]{(byte) 0x88, (byte) 0x80, 0, 0, 0, 0});
                    s.getOutputStream().flush();
                    s.close();
                } catch (Exception e) {
                }
            }
        }).start();
    }

    public void finish(int code, String reason) {
        // Only marks the session as ended; it neither uses nor closes the socket.
        connected = false;
        finishCode = code;
        finishReason = reason;
    }

    /** True while a web page of the app runs the auto-trace script. */
    public boolean isActive() {
        // Reflects state.webState alone, not connected, so an open socket can coexist with a false
        // result.
        return state.webState != null;
    }
}
