/*
 * Scans an activity's view tree for exposure tracking and hands the results to the UI thread. The
 * activity is held weakly, and the task does nothing once it has been collected. collectViews
 * fills a view-to-integer map and two lists. The map may become the tracker's ordered viewRefs
 * snapshot, and ObserveViewsTask then receives both lists, the scan time and the activity on the
 * UI thread.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExposureCheckTask implements Runnable {

    public final ExposureTracker tracker;

    public final WeakReference activityRef;

    public final long time;

    public ExposureCheckTask(ExposureTracker tracker, WeakReference activityRef, long time) {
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
        ExposureTracker tracker = this.tracker;
        long time = this.time;
        HashMap<View, Integer> viewMap = new HashMap<>();
        ArrayList<View> sThemeExList = new ArrayList<>();
        ArrayList<View> viewList = new ArrayList<>();
        View decorView = AutoTrackUtils.getDecorView(activity);
        tracker.collectViews(activity, decorView, viewMap, sThemeExList, viewList);
        // Take the sorted snapshot of collected views only once, and only after more than 50 ms
        if (tracker.isJson && !tracker.scanning && (time - tracker.pageStartTime) > 50) {
            ArrayList<Map.Entry<View, Integer>> entries = new ArrayList<>(viewMap.entrySet());
            Collections.sort(entries, new CountDescComparator(tracker));
            // Weak references stop the snapshot from keeping views alive. The entries appear in
            // the order set by CountDescComparator, and the decor view is appended last.
            ArrayList pendingViews = new ArrayList<>(entries.size());
            for (Map.Entry<View, Integer> entry : entries) {
                pendingViews.add(new WeakReference(entry.getKey()));
            }
            pendingViews.add(new WeakReference(decorView));
            tracker.viewRefs = pendingViews;
            // While scanning stays true, later runs skip this block and keep the existing
            // snapshot.
            tracker.scanning = true;
        }
        activity.runOnUiThread(new ObserveViewsTask(tracker, viewList, time, sThemeExList, activity));
    }
}
