/*
 * Runnable that defers a FullTrace flush with the captured context and force flag, so the flush
 * can run on whatever thread it is posted to.
 */
package analytics.autotrack.exposure;

import android.content.Context;

public class DelayedTrackTask implements Runnable {
    public final FullTrace manager;
    public final Context context;
    public final boolean force;

    public DelayedTrackTask(FullTrace eventRecorder, Context context, boolean z) {
        this.manager = eventRecorder;
        this.context = context;
        this.force = z;
    }

    @Override
    public void run() {
        this.manager.flush(this.context, this.force);
    }
}
