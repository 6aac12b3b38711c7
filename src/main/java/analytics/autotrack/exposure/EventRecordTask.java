/*
 * Turns a batch of ExposureItem records into compact JSON timing entries and appends them to the
 * shared FullTrace timings array. If the batch would push the saved snapshot past the size cap,
 * the current session is archived first. A snapshot is saved afterwards.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventRecordTask implements Runnable {

    public final ArrayList items;
    public final Context context;
    public final FullTrace trace;

    public EventRecordTask(FullTrace trace, Context context, ArrayList items) {
        this.trace = trace;
        this.context = context;
        this.items = items;
    }

    @Override
    public void run() {
        FullTrace traceObj = trace;
        if (context == null) {
            return;
        }
        if(items == null || items.size() == 0){
            return;
        }

        JSONArray array = new JSONArray();
        for(Object val : items){
            ExposureItem item = (ExposureItem)val;
            String name = item.viewPath;

            // View paths are swapped for short names of kind 2, which saveToDisk and flush write
            // out under the sd key.
            name = ShortNameCache.sInstance.getShortName(name, 2);

            JSONObject object = new JSONObject();
            try {
                object.put("name", name);
                object.put("s", item.startTime);
                object.put("e", item.endTime);
                // The visible flag is stored as 1 or 0. An entry whose puts fail is skipped rather
                // than added half-filled.
                object.put("user", item.visible? 1 : 0);
            } catch (Exception e) {
                object = null;
            }
            if(object != null){
                array.put(object);
            }
        }

        if (traceObj.timings != null && array.length() != 0) {
            String jobString = array.toString();
            // The whole batch is measured as one string. A batch that would push payloadSize past
            // 184320 bytes triggers archiveSession, which flushes and resets the containers before
            // the batch is added.
            if (traceObj.exceedsLimit(jobString)) {
                traceObj.archiveSession(context);
            }

            // Read again because archiveSession replaces timings with a new array.
            if (traceObj.timings != null) {
                try {
                    for(int i = 0; i < array.length(); ++i) {
                        traceObj.timings.put(array.getJSONObject(i));
                    }
                } catch(Exception e){}
            }
        }
        traceObj.saveToDisk(context);
    }
}
