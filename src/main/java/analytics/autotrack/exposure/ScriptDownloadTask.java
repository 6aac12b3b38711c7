/*
 * Downloads autotrace.js from the collection server's base address. Only a status-200, non-empty
 * body is used: it becomes the controller's script and is marked loaded. The fetch time and a
 * one-day interval are then stored on the controller and in shared preferences, where a later
 * start can read when the script was last fetched.
 */
package analytics.autotrack.exposure;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Fetches a newer page script from the collection server; the asset stays in use on failure. */
public class ScriptDownloadTask implements Runnable {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long FETCH_INTERVAL = 24 * 60 * 60 * 1000L;
    public final AutoTraceController controller;

    public ScriptDownloadTask(AutoTraceController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(TraceFileHelper.baseUrl(controller.appContext) + "autotrace.js").openConnection();
            // Five-second connect and read limits keep a slow server from holding the thread
            // indefinitely.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // Any status other than 200 leaves the controller's current script and fetch times as
            // they were.
            if (connection.getResponseCode() != 200) {
                return;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            // Decoded only once the whole body is buffered, so multi-byte characters split across
            // 4096-byte reads stay intact.
            String script = out.toString("UTF-8");
            // An empty body counts as a failure, so an empty script never replaces the current
            // one.
            if (TextUtils.isEmpty(script)) {
                return;
            }
            controller.scriptContent = script;
            controller.jsLoaded = true;
            controller.fetchTime = System.currentTimeMillis();
            controller.fetchInterval = FETCH_INTERVAL;
            // apply writes in the background, and the two keys hold the same values just set on
            // the controller.
            controller.appContext.getSharedPreferences(AppConfig.SHARED_PREFERENCE_NAME, 0).edit()
                    .putLong("autotrace_track_js_fetch_time", controller.fetchTime)
                    .putLong("autotrace_track_js_fetch_interval", controller.fetchInterval).apply();
        } catch (Exception e) {
        } finally {
            // Runs on every path, including the early returns and exceptions.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
