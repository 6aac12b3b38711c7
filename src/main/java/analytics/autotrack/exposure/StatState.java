/*
 * Keeps the timing of the current session, where a startTime of 0 means no session runs.
 * resumeSession uses the resume time and the last pause stamp to decide whether the old session
 * timed out, ends it if so, then starts or continues one. It reads sessionInfo.resumeTime, so that
 * must be set before the call. endSession writes the finished session as a send file, flushes the
 * trace, clears all times and schedules an upload retry.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import org.json.JSONObject;

/**
 * One session: started on the first resume, resumed on later ones, ended once the app has been
 * inactive for longer than the timeout. An ended session is stored as a send file.
 */
public class StatState {
    public long lastActiveTime;
    public long lastStartTime;
    /**
     * In milliseconds, so 30 seconds by default.
     */
    public long sessionTimeOut = 30000;
    public final SessionInfo sessionInfo = new SessionInfo();

    public long getSessionTimeOut() {
        return sessionTimeOut;
    }

    public void resumeSession(Context context) {
        long time = sessionInfo.resumeTime;
        // For example, a pause at 10000 and a resume at 45000 with the 30000 timeout give 35000 >
        // 30000, so the old session ends and a new one starts at 45000.
        if (sessionInfo.startTime > 0 && lastActiveTime > 0 && time - lastActiveTime > getSessionTimeOut()) {
            endSession(context, -1, false, false, 0);
        }
        // Taken after the possible end, so a session that just timed out counts as fresh.
        boolean fresh = sessionInfo.startTime <= 0;
        new StartTimeTask(StatCore.getInstance(), context, time).run();
        // Clears the pause stamp, so the next timeout check needs a new pause.
        lastActiveTime = 0;
        if (fresh) {
            FullTrace trace = FullTrace.instance;
            // Only a new session merges its object into the trace and saves it; a continued
            // session writes nothing here.
            new JsonMergeTask(trace, sessionInfo.getJson()).run();
            trace.saveToDisk(context);
        }
    }

    public void endSession(Context context, int reason, boolean force, boolean sync, int flags) {
        if (sessionInfo.startTime <= 0) {
            return;
        }
        // The end is the last pause stamp when one exists, otherwise the current time.
        sessionInfo.endTime = lastActiveTime > 0 ? lastActiveTime : System.currentTimeMillis();
        JSONObject frame = new JSONObject();
        try {
            JSONObject header = new JSONObject();
            AppConfig.getInstance().trace.fillHeader(context, header);
            frame.put("he", header);
            frame.put("ss", new org.json.JSONArray().put(sessionInfo.getJson()));
            JSONObject trace = new JSONObject();
            trace.put("failed_cnt", 0);
            frame.put("trace", trace);
        } catch (Exception e) {
        }
        // Written even if building the frame failed part way; the frame then holds only the keys
        // put before the failure.
        TraceFileHelper.instance.write(context, frame.toString(), false);
        // The session's trace frame goes out with it; the next session starts a new period.
        FullTrace.instance.flush(context, true);
        // Times are cleared only after the file is written and the trace flushed, so the next
        // resume starts a new session.
        sessionInfo.startTime = 0;
        sessionInfo.resumeTime = 0;
        sessionInfo.endTime = 0;
        lastActiveTime = 0;
        FullTrace.instance.handler.post(new TraceRetryTask(TraceFileHelper.instance, context));
    }

    public static class SessionInfo {
        public long startTime;
        public long resumeTime;
        public long endTime;

        /** The session object: "s" start, "e" end, "d" duration in ms. */
        public JSONObject getJson() {
            JSONObject json = new JSONObject();
            try {
                json.put("s", startTime);
                json.put("e", endTime);
                // A missing or earlier end gives 0; for example, s 1000 with e 0 gives d 0, and s
                // 1000 with e 61000 gives 60000.
                json.put("d", endTime > startTime ? endTime - startTime : 0);
            } catch (Exception e) {
            }
            return json;
        }
    }
}
