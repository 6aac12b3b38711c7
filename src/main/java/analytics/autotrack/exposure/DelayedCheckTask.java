/*
 * Runnable that ends the owner's current session if it has been idle longer than the session
 * timeout.
 */
package analytics.autotrack.exposure;

import android.content.Context;

public class DelayedCheckTask implements Runnable {

    public final StatCore owner;
    public final Context context;

    public DelayedCheckTask(StatCore owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        StatState state = this.owner.state;
        Context context = this.context;
        // The clock is read when the task runs, not when it was scheduled, and a lastActiveTime of
        // zero or below skips the check entirely.
        long currentTimeMillis = System.currentTimeMillis();
        // End the session once it has been inactive longer than the timeout
        if (state.lastActiveTime > 0 && currentTimeMillis - state.lastActiveTime > state.getSessionTimeOut()) {
            state.endSession(context, -1, false, false, 0);
        }
    }
}
