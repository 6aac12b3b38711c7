/*
 * Runs on the trace's handler to add one batch of merged view exposures to the trace. Each
 * ExposureParams becomes a short-keyed JSON object. The whole batch is then measured against the
 * trace's limit, the objects go into trace.services, and the trace is written to disk.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Appends merged view exposures to the trace's "sv" list, archiving first if over the limit. */
public class ParamsExposureTask implements Runnable {
    public final FullTrace trace;
    public final Context context;
    public final ArrayList<ExposureParams> params;

    public ParamsExposureTask(FullTrace trace, Context context, ArrayList<ExposureParams> params) {
        this.trace = trace;
        this.context = context;
        this.params = params;
    }

    @Override
    public void run() {
        // A missing context or an empty batch writes nothing, not even a save.
        if (context == null || params == null || params.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (ExposureParams p : params) {
            // An entry whose JSON fails is skipped, so the remaining entries still go in.
            try {
                JSONObject object = new JSONObject();
                object.put("id", ExposureParams.toEncodedJson(p.id, p.pageKey, p.path, p.title, p.extraC, p.name, p.isUser));
                // The page key is sent as its short name from the cache rather than in full.
                object.put("p", ShortNameCache.sInstance.getShortName(p.pageKey, 1));
                object.put("n", p.name);
                object.put("title", p.title);
                object.put("s", p.startTime);
                object.put("d", p.extraA);
                object.put("ps", p.durations);
                object.put("c", p.depth);
                array.put(object);
            } catch (Exception e) {
            }
        }
        // The whole batch is measured before any of it is added, so the check covers it as one
        // unit rather than object by object.
        if (trace.exceedsLimit(array.toString())) {
            trace.archiveSession(context);
        }
        for (int i = 0; i < array.length(); i++) {
            trace.services.put(array.optJSONObject(i));
        }
        // Saved once, after every object of the batch is in.
        trace.saveToDisk(context);
    }
}
