/*
 * Inspects one posted view and, if it sits in a list view the tracker does not exclude, stores on
 * the tracker the start time, activity name, title and three extra fields for that list. The
 * activity and the view are held weakly, and the task stops if either is gone. When no usable list
 * is found, the tracker is reset unless it is in JSON mode.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ViewExposureTask implements Runnable {

    public final ExposureTracker tracker;

    public final WeakReference activityRef;

    public final WeakReference viewRef;

    public final View view;

    public final long startTime;

    public ViewExposureTask(ExposureTracker tracker, WeakReference activityRef, WeakReference viewRef, View view, long startTime) {
        this.tracker = tracker;
        this.activityRef = activityRef;
        this.viewRef = viewRef;
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void run() {
        Activity activity = (Activity) activityRef.get();
        if (activity == null) {
            return;
        }
        View view = (View) this.viewRef.get();
        if (view == null) {
            return;
        }
        ExposureTracker tracker = this.tracker;
        // The liveness check above uses viewRef, while the target search starts from the strongly
        // held view field.
        View view2 = this.view;
        long time = this.startTime;
        View findTargetView = AutoTrackUtils.findTargetView(view2, activity);
        View parentListView = AutoTrackUtils.getParentListView(findTargetView);
        if (parentListView != null) {
            if (!tracker.isExcluded(parentListView)) {
                tracker.startTime = time;
                tracker.activityName = AutoTrackUtils.getActivityClassName(activity);
                // The title is cleared first so that a previous list's title does not remain when
                // the new view has no title.
                tracker.title = "";
                HashMap<String, String> infoMap = (HashMap) AutoTrackUtils.getViewTitleContentDefault(findTargetView);
                if (infoMap.size() > 0) {
                    if (!TextUtils.isEmpty(infoMap.get("title"))) {
                        tracker.title = infoMap.get("title");
                    }
                }
                tracker.extraA = AutoTrackUtils.getTagValue(parentListView, tracker.activityName);
                tracker.extraB = AutoTrackUtils.hasTagValue(parentListView);
                // extraC holds the result of buildPath for the target view within its list,
                // computed after the activity name is set.
                tracker.extraC = tracker.buildPath(activity, findTargetView, parentListView);
                return;
            } else if (!tracker.isJson) {
                tracker.resetState();
                return;
            } else {
                return;
            }
        }
        if (!tracker.isJson) {
            tracker.resetState();
        }
    }
}
