/*
 * Turns one interaction's fields into a flat JSON event with short keys, and add then appends it
 * to a batch array. Nulls are handled per key: some become "", others drop the key, and the
 * optional map and arrays are written only when present.
 */
package analytics.autotrack.exposure;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/** Builds one trace event ("ev" entry). */
public class EventFactory {

    public static JSONObject create(long sessionId, String id, String label, String identifier, int count, long time,
                                    long duration, String extra, Object attrA, Object attrB, String page, String topPage,
                                    String category, int autoType, int type, Map<String, String> pairs, String path,
                                    String pathDetail, boolean custom, JSONObject customAttrs, String params,
                                    JSONArray services) {
        JSONObject event = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so a null id, label or page
            // leaves that key out of the event.
            event.put("ss", sessionId);
            event.put("i", id);
            event.put("l", label);
            event.put("v", identifier);
            event.put("c", count);
            event.put("t", time);
            event.put("d", duration);
            event.put("h", extra);
            // p1, p2 and py are forced to "", so those keys are always present.
            event.put("p1", attrA == null ? "" : attrA);
            event.put("p2", attrB == null ? "" : attrB);
            event.put("pn", page);
            event.put("tp", topPage);
            event.put("ct", category);
            event.put("at", autoType);
            event.put("ty", type);
            if (pairs != null) {
                event.put("attr", new JSONObject(pairs));
            }
            event.put("path", path);
            event.put("pd", pathDetail);
            // Custom attributes are written only when custom is true, even if customAttrs is set.
            if (custom && customAttrs != null) {
                event.put("cattr", customAttrs);
            }
            event.put("py", params == null ? "" : params);
            if (services != null) {
                event.put("sv", services);
            }
        } catch (Exception e) {
        }
        // An exception stops the filling but still returns the event with the keys put so far; the
        // result is never null.
        return event;
    }

    public static void add(JSONArray events, JSONObject event) {
        // A null array or a null event is skipped rather than thrown.
        if (events != null && event != null) {
            events.put(event);
        }
    }
}
