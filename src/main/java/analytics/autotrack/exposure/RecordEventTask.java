/*
 * Records one click exposure event into the current session's process array and saves it. It runs
 * only with a valid session id, merges the session config into processes, and takes the session
 * start time from the first process object. It builds a compact JSON record of the click, archives
 * the session first if the record would exceed the recorder's limit, then appends the record to
 * the first process's "p" array and persists everything.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecordEventTask implements Runnable {
    public final FullTrace manager;
    public final Context context;
    public final ExposureEvent event;

    public RecordEventTask(FullTrace eventRecorder, Context context, ExposureEvent exposureEvent) {
        this.manager = eventRecorder;
        this.context = context;
        this.event = exposureEvent;
    }

    @Override
    public void run() {
        // A non-positive session id means no session has started, so the event is dropped.
        if (StatCore.getInstance().getSessionId() <= 0) {
            return;
        }
        FullTrace eventRecorder = this.manager;
        Context context = this.context;
        ExposureEvent clickEvent = this.event;
        Objects.requireNonNull(eventRecorder);
        if (context != null && clickEvent != null) {
            JSONObject settings = StatCore.getInstance().config.sessionConfig.getJson();
            // The config merge runs before every event, and an empty result ends the task without
            // saving.
            JSONArray mergeSegment = eventRecorder.buildProcessArray(eventRecorder.processes, settings);
            eventRecorder.processes = mergeSegment;
            if (mergeSegment.length() == 0) {
                return;
            }
            JSONArray jSONArray = eventRecorder.processes;
            // Start time of the current session
            long optLong = 0;
            if (jSONArray != null && jSONArray.length() != 0) {
                try {
                    // The first process object's "s" field is the session start; a missing field
                    // reads as 0 and drops the event.
                    optLong = jSONArray.getJSONObject(0).optLong("s");
                } catch (Exception e) {
                }
            }
            if (optLong <= 0) {
                return;
            }
            String str = clickEvent.pageName;
            ShortNameCache shortNameRegistry = ShortNameCache.sInstance;
            // The target name is also registered as a short name with kind 2, though only the
            // page's short name goes into the record.
            String shortName = shortNameRegistry.getShortName(str, 1);
            shortNameRegistry.getShortName(clickEvent.targetName, 2);
            JSONObject jSONObject = null;
            // Events without a sign produce no record, but processes are still saved at the end.
            if (!TextUtils.isEmpty(clickEvent.sign)) {
                jSONObject = new JSONObject();
                try {
                    jSONObject.put("n", shortName);
                    jSONObject.put("t", clickEvent.type);
                    jSONObject.put("d", clickEvent.data);
                    // Offset from the session start, clamped at zero, e.g. timestamp 5200 and
                    // start 5000 give ps 200; a timestamp before the start gives 0.
                    long j = clickEvent.timestamp - optLong;
                    jSONObject.put("ps", j > 0 ? j : 0);
                    jSONObject.put("at", 1);
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
                    // Forcing '.' as the separator keeps coordinates such as 12.5 from becoming
                    // "12,5" under locales with a decimal comma.
                    decimalFormatSymbols.setDecimalSeparator('.');
                    decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                    jSONObject.put("xc", decimalFormat.format(clickEvent.xCenter));
                    jSONObject.put("yc", decimalFormat.format(clickEvent.yCenter));
                    jSONObject.put("xt", decimalFormat.format(clickEvent.xTarget));
                    jSONObject.put("yt", decimalFormat.format(clickEvent.yTarget));
                    jSONObject.put("py", TracePayload.instance.getPy());
                    jSONObject.put("h5", 0);
                    jSONObject.put("sign", clickEvent.sign);
                } catch (Exception e2) {
                    jSONObject = null;
                }
            }
            // Archiving happens before the append, so an oversized record is added to processes as
            // they stand after archiveSession.
            if (jSONObject != null && eventRecorder.exceedsLimit(jSONObject.toString())) {
                eventRecorder.archiveSession(context);
            }
            if (jSONObject != null) {
                JSONArray jSONArray2 = eventRecorder.processes;
                JSONObject jSONObject3 = null;
                try {
                    jSONObject3 = jSONArray2.getJSONObject(0);
                } catch (Exception e3) {
                }
                JSONArray optJSONArray = jSONObject3 != null ? jSONObject3.optJSONArray("p") : null;
                // With no "p" array yet, a new one holding the record is attached; if the first
                // process object cannot be read, the record is lost.
                if (optJSONArray == null) {
                    JSONArray jSONArray3 = new JSONArray();
                    jSONArray3.put(jSONObject);
                    if (jSONObject3 != null) {
                        try {
                            jSONObject3.put("p", jSONArray3);
                        } catch (Exception e4) {
                        }
                    }
                } else {
                    optJSONArray.put(jSONObject);
                }
            }
            // Saving happens on every path that gets past the start-time check, even when no
            // record was built.
            eventRecorder.saveToDisk(context);
        }
    }
}
