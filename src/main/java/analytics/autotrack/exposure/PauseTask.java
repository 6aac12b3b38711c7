/*
 * Runs when the app pauses and stores its time. StatState.resumeSession later compares the resume
 * time with that stamp to decide whether the session timed out.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.util.Objects;

/**
 * Stamps the pause time as the session's last activity, which the delayed check measures the
 * timeout from.
 */
public class PauseTask implements Runnable {

    public final StatCore owner;
    public final Context context;
    public final long time;

    public PauseTask(StatCore owner, Context context, long time) {
        this.owner = owner;
        this.context = context;
        this.time = time;
    }

    @Override
    public void run() {
        StatState state = this.owner.state;
        Objects.requireNonNull(state);
        // The stamp is written only with a context and a running session. A pause before any start
        // leaves lastActiveTime unchanged, and resumeSession treats 0 as no pause.
        if (context != null && state.sessionInfo.startTime > 0) {
            state.lastActiveTime = time;
        }
    }
}
