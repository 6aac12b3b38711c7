/*
 * Debounces scroll changes into one exposure check. Each event replaces the pending
 * ScrollCheckTask on the tracker's rootView, so the check runs only after 350 ms without further
 * scrolling.
 */
package analytics.autotrack.exposure;

import java.lang.ref.WeakReference;

import android.view.ViewTreeObserver;

public class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final ExposureTracker tracker;

    public ScrollListener(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onScrollChanged() {
        ExposureTracker tracker = this.tracker;
        WeakReference activityRef = tracker.activityRef;
        // Nothing is scheduled until the tracker has an activity reference.
        if (activityRef != null) {
            // The timestamp is taken at the event, so the check uses the time of the last scroll.
            long time = System.currentTimeMillis();
            ScrollCheckTask scrollTask = new ScrollCheckTask(tracker, activityRef, time);
            // Debounce: drop the previously scheduled check before scheduling a new one
            Runnable runnable = tracker.scrollTask;
            if (runnable != null) {
                tracker.rootView.removeCallbacks(runnable);
            }
            tracker.scrollTask = scrollTask;
            tracker.rootView.postDelayed(scrollTask, 350);
        }
    }
}
