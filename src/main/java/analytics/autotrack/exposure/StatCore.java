/*
 * Holds one StatState per process, together with the handler and application context the session
 * tasks use. Settings derives the check delay from that state's timeout. Config exposes the very
 * same SessionInfo object, so a change made through any of them is seen by all.
 */
package analytics.autotrack.exposure;

import android.content.Context;
import android.os.Handler;

/**
 * The statistics core: the session state, its settings, and the thread its tasks run on (the trace
 * buffer's thread, so session and trace work never interleave).
 */
public class StatCore {
    private static final StatCore sInstance = new StatCore();

    /**
     * Taken from FullTrace when StatCore loads, so FullTrace.instance must already be created by
     * then.
     */
    public final Handler handler = FullTrace.instance.handler;
    public final StatState state = new StatState();
    public final Settings settings = new Settings();
    public final Config config = new Config();
    public Runnable pendingCheck;
    public Context context;

    public static StatCore getInstance() {
        return sInstance;
    }

    public void attachContext(Context context) {
        if (this.context == null) {
            // Only the first context is kept, as its application context; later calls change
            // nothing.
            this.context = context.getApplicationContext();
        }
    }

    /** The running session's start time; 0 while no session runs. */
    public long getSessionId() {
        return state.sessionInfo.startTime;
    }

    public class Settings {
        /** The check after a pause runs just after the session timeout. */
        public int getCheckDelay() {
            // With the default 30000 ms timeout this gives 30100 ms, so the check runs just after
            // the session could have timed out.
            return (int) state.getSessionTimeOut() + 100;
        }
    }

    public class Config {
        /**
         * The same object as state.sessionInfo, not a copy.
         */
        public final StatState.SessionInfo sessionConfig = state.sessionInfo;
    }
}
