/*
 * Deferred exposure check that calls checkExposure with the time captured when it was scheduled.
 * It does nothing if the weakly held activity has been collected.
 */
package analytics.autotrack.exposure;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class ScrollCheckTask implements Runnable {

    public final ExposureTracker tracker;

    public final WeakReference activityRef;

    /**
     * This is the time of the scroll event, not of the run. ScrollListener posts the task 350 ms
     * later.
     */
    public final long time;

    public ScrollCheckTask(ExposureTracker tracker, WeakReference activityRef, long time) {
        this.tracker = tracker;
        this.activityRef = activityRef;
        this.time = time;
    }

    @Override
    public void run() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }
        tracker.checkExposure(activity, time);
    }
}
