/*
 * Holds string extras the app supplies in one shared map; getPy reads only the "sessionJson"
 * entry.
 */
package analytics.autotrack.exposure;

import java.util.HashMap;
import java.util.Map;

/** Extra payload the app can attach to the trace ("sessionJson" goes into the header's "py"). */
public class TracePayload {
    public static final TracePayload instance = new TracePayload();

    /**
     * A plain HashMap with no locking, shared by every caller of the singleton.
     */
    public final Map<String, String> extras = new HashMap<>();

    public String getPy() {
        String py = extras.get("sessionJson");
        // A missing entry gives an empty value, so callers never receive null.
        return py == null ? "" : py;
    }
}
