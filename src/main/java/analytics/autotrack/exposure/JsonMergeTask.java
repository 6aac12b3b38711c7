/*
 * Runnable that merges a JSON payload into the recorder's process array by calling
 * buildProcessArray and storing the result back in processes.
 */
package analytics.autotrack.exposure;

import org.json.JSONObject;

public class JsonMergeTask implements Runnable {
    public final FullTrace recorder;
    public final JSONObject payload;

    public JsonMergeTask(FullTrace eventRecorder, JSONObject jSONObject) {
        this.recorder = eventRecorder;
        this.payload = jSONObject;
    }

    @Override
    public void run() {
        JSONObject jSONObject = this.payload;
        // A null or empty payload leaves processes untouched, so no merge runs for it.
        if (jSONObject != null && jSONObject.length() != 0) {
            FullTrace eventRecorder = this.recorder;
            eventRecorder.processes = eventRecorder.buildProcessArray(eventRecorder.processes, this.payload);
        }
    }
}
