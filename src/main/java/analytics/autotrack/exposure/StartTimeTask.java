/*
 * Applies a session start to StatCore's state: the session start is set once per session and the
 * latest start time moves on every run.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.util.Objects;

/**
 * Records the session start time and latest start time on the owner's state.
 */
public class StartTimeTask implements Runnable {

    public final StatCore owner;
    public final Context context;
    public final long time;

    public StartTimeTask(StatCore owner, Context context, long time) {
        this.owner = owner;
        this.context = context;
        this.time = time;
    }

    @Override
    public void run() {
        // For example, runs at 1000 and then 5000 leave startTime at 1000 and lastStartTime at
        // 5000.
        StatState state = this.owner.state;
        Context context = this.context;
        long time = this.time;
        // A null state fails here even when the context is null and nothing would be written.
        Objects.requireNonNull(state);
        // A null context skips both writes, so startTime stays 0 and resumeSession treats the next
        // resume as a fresh session again.
        if (context != null) {
            // Only the first start time of the session is kept
            if (state.sessionInfo.startTime <= 0L) {
                state.sessionInfo.startTime = time;
            }
            // This value is overwritten on every run.
            state.lastStartTime = time;
        }
    }
}
