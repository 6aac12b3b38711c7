package analytics.autotrack.exposure;

import org.json.JSONObject;

public class JsonMergeTask implements Runnable {
    public final EventRecorder recorder;
    public final JSONObject payload;

    public JsonMergeTask(EventRecorder eventRecorder, JSONObject jSONObject) {
        this.recorder = eventRecorder;
        this.payload = jSONObject;
    }

    @Override
    public void run() {
        JSONObject jSONObject = this.payload;
        if (jSONObject != null && jSONObject.length() != 0) {
            EventRecorder eventRecorder = this.recorder;
            eventRecorder.processes = eventRecorder.mergeSegment(eventRecorder.processes, this.payload);
        }
    }
}
