/*
 * Runnable that writes a time captured at construction into the owner's session info as its resume
 * time, then resumes the session.
 */
package analytics.autotrack.exposure;

import android.content.Context;

import java.util.Objects;

public class SessionStartTask implements Runnable {

    public final StatCore owner;
    public final Context context;
    public final long time;

    public SessionStartTask(StatCore owner, Context context, long time) {
        this.owner = owner;
        this.context = context;
        this.time = time;
    }

    @Override
    public void run() {
        StatState state = this.owner.state;
        Context context = this.context;
        // A missing state fails fast with NullPointerException, while a null context silently
        // skips the resume.
        Objects.requireNonNull(state);
        if (context != null) {
            state.sessionInfo.resumeTime = this.time;
            state.resumeSession(context);
        }
    }
}
