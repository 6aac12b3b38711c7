/*
 * Stores each frame as its own private file, named by a prefix, the write time and a counter. It
 * lists those files in name order for sending, and posts one frame's text as JSON to the server's
 * collect path, with track=1 for track files and track=0 otherwise.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.text.TextUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stores frames as send files and uploads them to the collection server, whose address is the
 * manifest setting "stat_server_url" unless serverUrl is set.
 */
public class TraceFileHelper {
    public static final TraceFileHelper instance = new TraceFileHelper();

    public static String serverUrl;
    /**
     * Grows on every write in this process, so two writes in the same millisecond still get
     * different names.
     */
    private int fileCount;

    /**
     * Synchronized so the time and the counter are taken together for each file name.
     */
    public synchronized void write(Context context, String json, boolean isTrack) {
        String prefix = isTrack ? FileConstants.TRACK_SEND_DATA_PREFIX : FileConstants.SEND_DATA_PREFIX;
        // For example, time 5000 with counter 3 names the file prefix + "5000_3".
        FileWriter.writeFile(context, prefix + System.currentTimeMillis() + "_" + (fileCount++), json, false);
    }

    /** The private files whose names start with prefix, oldest first. */
    public List<String> listTraceFiles(Context context, String prefix) {
        List<String> names = new ArrayList<>();
        String[] files = context.fileList();
        if (files != null) {
            for (String name : files) {
                if (name.startsWith(prefix)) {
                    names.add(name);
                }
            }
        }
        // A plain string sort; with the shared prefix, the timestamp right after it decides the
        // order.
        Collections.sort(names);
        return names;
    }

    /** The collection server's address, ending in "/". */
    public static String baseUrl(Context context) {
        String url = serverUrl;
        // serverUrl takes precedence over the manifest value whenever it is non-empty.
        if (TextUtils.isEmpty(url)) {
            url = DeviceUtils.getMetaData(context, "stat_server_url");
        }
        // For example, "a/b" becomes "a/b/", while "a/b/" is kept as it is.
        return url.endsWith("/") ? url : url + "/";
    }

    /** Posts one stored frame; true when the server answered 200. */
    public static boolean uploadTrace(TraceFileHelper helper, Context context, String data, boolean isTrack) {
        HttpURLConnection connection = null;
        try {
            // For example, base "x/" and a track file give "x/collect?track=1".
            String url = baseUrl(context) + "collect?track=" + (isTrack ? 1 : 0);
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                // The frame text is sent as UTF-8 bytes, and the stream is closed before the
                // status is read.
                out.write(data.getBytes("UTF-8"));
            }
            return connection.getResponseCode() == 200;
        } catch (Exception e) {
            // A timeout after five seconds or any other exception also gives false.
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
