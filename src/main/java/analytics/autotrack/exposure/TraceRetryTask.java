/*
 * Retries uploading stored trace files. It collects file names under two prefixes and uploads each
 * file's contents. Empty and uploaded files are deleted. A failed upload adds one to a failed_cnt
 * counter inside the stored JSON, which is then written back. The run stops after five failed
 * uploads with no success between them, and any exception ends it silently.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TraceRetryTask implements Runnable {

    public final TraceFileHelper traceFileHelper;
    public final Context context;

    public TraceRetryTask(TraceFileHelper traceFileHelper, Context context) {
        this.traceFileHelper = traceFileHelper;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            List<String> fileNames = new ArrayList<String>();
            // Plain send files are added first and track files after them, so the plain files are
            // retried first.
            fileNames.addAll(traceFileHelper.listTraceFiles(context, FileConstants.SEND_DATA_PREFIX));
            fileNames.addAll(traceFileHelper.listTraceFiles(context, FileConstants.TRACK_SEND_DATA_PREFIX));

            int maxCount = 5;
            int currentCount = 0;
            for (String fileName : fileNames) {
                String data = FileWriter.readFile(context, fileName);
                if (TextUtils.isEmpty(data)) {
                    context.deleteFile(fileName);
                    continue;
                }
                // The prefix is matched as a substring anywhere in the name, and the result tells
                // uploadTrace which kind of file it is.
                boolean label = fileName.contains(FileConstants.TRACK_SEND_DATA_PREFIX);
                if (TraceFileHelper.uploadTrace(traceFileHelper, context, data, label)) {
                    context.deleteFile(fileName);
                    // a successful upload restarts the failure count
                    currentCount = 0;
                    continue;
                }
                // A body that fails to parse stays null and is left unchanged on disk, but it
                // still counts toward the failure limit.
                JSONObject traceData = null;
                try {
                    traceData = new JSONObject(data);
                } catch (Exception e) {
                    // ignored
                }
                if (traceData != null) {
                    try {
                        // If trace or failed_cnt is missing, the increment is skipped, yet the
                        // parsed JSON is still written back below.
                        JSONObject trace = (JSONObject) traceData.get("trace");
                        trace.put("failed_cnt", trace.getLong("failed_cnt") + 1);
                    } catch (Exception e) {
                        // ignored
                    }
                    FileWriter.writeFile(context, fileName, traceData.toString(), false);
                }
                // Example: failures on files one to five break the loop before the sixth, while a
                // success on file three resets the count to zero.
                if (++currentCount >= maxCount) {
                    break;
                }
            }
        } catch (Exception e) {
            // ignored
        }
    }
}
