/*
 * Resets the tracker's state when run, but only if its weakly held activity is still alive and
 * that activity's class name matches the name the tracker recorded.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.text.TextUtils;

public class ActivityRecheckTask implements Runnable {

    public final ExposureTracker tracker;

    public ActivityRecheckTask(ExposureTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (this.tracker.activityRef == null) {
            return;
        }
        Activity activity = (Activity) this.tracker.activityRef.get();
        if (activity == null) {
            return;
        }
        String current = AutoTrackUtils.getActivityClassName(activity);
        // An empty recorded name never matches, so nothing is reset before a name has been stored.
        if (!TextUtils.isEmpty(this.tracker.activityName) && this.tracker.activityName.equals(current)) {
            this.tracker.resetState();
        }
    }
}
