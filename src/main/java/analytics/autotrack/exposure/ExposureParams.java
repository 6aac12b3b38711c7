/*
 * Value object describing one exposure record, with a static helper that turns a view's
 * identifying fields into a hash key.
 */
package analytics.autotrack.exposure;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExposureParams {

    public String id;

    public String parentId;

    public JSONArray path;

    public String name;

    public String pageKey;

    public String title;

    public boolean isUser;

    public int depth;

    public long startTime;

    public long endTime;

    /** The last time the view was seen; equal to endTime while the exposure is still open. */
    public long lastSeenTime;

    public long duration;

    public String extraA;

    public String extraB;

    public String extraC;

    /** Offsets of the merged records from the earliest one, joined with "|". */
    public String durations;

    public JSONArray items;

    /**
     * The index argument is stored in extraC. lastSeenTime and durations are not set here and stay
     * at their defaults until callers fill them.
     */
    public ExposureParams(String id, String parentId, JSONArray path, String name, String index, String pageKey, String title, boolean isUser, int depth, long startTime, long endTime, long duration, String extraA, String extraB, JSONArray items) {
        this.id = id;
        this.parentId = parentId;
        this.path = path;
        this.name = name;
        this.pageKey = pageKey;
        this.title = title;
        this.isUser = isUser;
        this.depth = depth;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.extraA = extraA;
        this.extraB = extraB;
        this.extraC = index;
        this.items = items;
    }

    /**
     * Builds a JSON object with short keys ("p" for pageKey, "n" for name, "user" as 1 or 0). It
     * returns AutoTrackUtils.md5Hex of the string's bytes, so identical inputs always give the
     * same key.
     */
    public static String toEncodedJson(String id, String pageKey, JSONArray path, String title, String index, String name, boolean isUser) {
        String str = "";
        try {
            JSONObject params = new JSONObject();
            params.put("id", id);
            params.put("p", pageKey);
            params.put("path", path);
            params.put("title", title);
            params.put("index", index);
            params.put("n", name);
            params.put("user", isUser ? 1 : 0);
            str = params.toString();
        } catch (Exception ignored) {
        }
        // If building the JSON throws, str stays empty and the method returns an empty string
        // instead of a hash.
        return !TextUtils.isEmpty(str) ? AutoTrackUtils.md5Hex(str.getBytes()) : "";
    }
}
