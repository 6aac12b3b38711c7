/*
 * Keeps one current screen at a time in shared mutable fields. attach records the screen weakly
 * and queues a first check after layout, while checkExposure and detach post task objects to a
 * private HandlerThread. updateExposure turns visibility changes into open and closed
 * ExposureParams records per view and path. Tasks on that one thread run in post order, so a
 * detach's snapshot runs before its recheck.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks what the shown screen exposes: its scrollable views (page scroll depth), its clickable
 * views (item exposure) and how long each stays visible (view exposure). Scans and snapshots run on
 * its own thread; attach starts a screen, detach posts the screen's snapshot to the trace.
 */
public class ExposureTracker {
    public static final ExposureTracker instance = new ExposureTracker();

    public Context context;
    /**
     * Weak so that queued work does not keep a finished activity alive; the runnable in attach
     * skips the check when get() returns null.
     */
    public WeakReference<Activity> activityRef;
    public String activityName = "", currentActivityName = "", lastActivityName = "", title = "", pageKey = "";
    public String extraA = "", extraB = "", extraC = "";
    public long startTime, pageTimestamp, exposeStartTime, pageStartTime;
    /**
     * exposureEnabled is reset from ExposureConfig at every attach.
     */
    public boolean isJson, scheduled, exposureEnabled = true, scanning, pendingUpdate;
    public final Object lock = new Object();
    public int contentHeight;
    public float scale = 1f;
    public View rootView;
    public final Handler host;
    public Runnable scrollTask;
    public ViewTreeObserver.OnScrollChangedListener scrollListener;
    public List<WeakReference<View>> viewRefs = new ArrayList<>();
    /**
     * Copy-on-write, so it can be iterated while another thread adds or removes entries, without a
     * ConcurrentModificationException.
     */
    public List<WeakReference<View>> observedViews = new CopyOnWriteArrayList<>();
    /**
     * Keyed by WeakReference, which compares by identity, so a lookup needs the same reference
     * object, not just the same view.
     */
    public HashMap<WeakReference<View>, ArrayList<ExposureItem>> itemsByView = new HashMap<>();
    /**
     * Per view, then per view path, the list of exposure records that updateExposure opens and
     * closes.
     */
    public HashMap<WeakReference<View>, HashMap<String, ArrayList<ExposureParams>>> paramsByView = new HashMap<>();

    public ExposureTracker() {
        HandlerThread thread = new HandlerThread("exposureThread");
        thread.start();
        // Scans read views off the UI thread; a view changed under a scan must not end the thread.
        host = new Handler(thread.getLooper()) {
            @Override
            public void dispatchMessage(Message msg) {
                try {
                    super.dispatchMessage(msg);
                } catch (RuntimeException e) {
                }
            }
        };
    }

    /** Starts tracking a shown screen; its views are scanned once it has been laid out. */
    public void attach(Activity activity, boolean isJson, Object config, boolean fromWeb) {
        // Saves the previous screen's name before this screen replaces it.
        lastActivityName = currentActivityName;
        activityRef = new WeakReference<>(activity);
        context = activity.getApplicationContext();
        rootView = AutoTrackUtils.getDecorView(activity);
        this.isJson = isJson;
        // The page key is the 32-character MD5 hex of the activity's class name, so every instance
        // of one activity class shares a key.
        pageKey = AutoTrackUtils.md5Hex(AutoTrackUtils.getActivityClassName(activity).getBytes());
        long now = System.currentTimeMillis();
        // The exposure, page and timestamp clocks all start at the same moment.
        exposeStartTime = pageStartTime = pageTimestamp = now;
        exposureEnabled = !ExposureConfig.instance.closeEnabled;
        if (config != null) {
            // Posted now, so the config is parsed on the tracker thread before this attach's first
            // exposure check, which is posted later from the UI thread.
            host.post(new ConfigParseTask(this, config.toString()));
        }
        final WeakReference<Activity> ref = activityRef;
        // The runnable holds only the weak reference, so a screen that is gone before it runs is
        // skipped.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                Activity shown = ref.get();
                if (shown != null) {
                    checkExposure(shown, System.currentTimeMillis());
                }
            }
        });
    }

    /** Ends the screen: its exposures are closed and handed to the trace. */
    public void detach(Activity activity, boolean fromWeb) {
        // Only the screen attached last may detach; a late detach from an earlier screen is
        // ignored.
        if (activityRef == null || activityRef.get() != activity) {
            return;
        }
        if (scrollTask != null && rootView != null) {
            // Cancels any pending scroll task so that it cannot fire after the screen ends.
            rootView.removeCallbacks(scrollTask);
        }
        scheduled = true;
        // Both tasks run on the tracker thread in order: the snapshot first, then the recheck.
        host.post(new ExposureTask(this, activityRef, System.currentTimeMillis()));
        host.post(new ActivityRecheckTask(this));
    }

    public void resetState() {
        // Clears the per-page values but keeps pageKey, the context and the view maps.
        startTime = 0;
        activityName = "";
        title = "";
        extraA = "";
        extraB = "";
        extraC = "";
    }

    public void checkExposure(Activity activity, long time) {
        // Set before the post, so it is already true by the time the task runs.
        pendingUpdate = true;
        host.post(new ExposureCheckTask(this, new WeakReference<>(activity), time));
    }

    /**
     * Walks the shown views: scrollable ones go to scrollViews (and to counts, with the number of
     * views they hold), clickable ones to itemViews.
     */
    public void collectViews(Activity activity, View view, HashMap<View, Integer> counts,
                             ArrayList<View> itemViews, ArrayList<View> scrollViews) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so nothing under
        // a hidden or gone container is collected.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView counts as scrollable alongside the scroll and list widgets; nested scrollables
        // are each added.
        boolean scrollable = view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof AbsListView || view instanceof WebView || AutoTrackUtils.isRecyclerView(view);
        if (scrollable) {
            scrollViews.add(view);
            // The count includes the view itself: a ScrollView holding a LinearLayout with three
            // TextViews gives 1 + 1 + 3 = 5.
            counts.put(view, countViews(view));
        }
        // The decor view is left out even when it is clickable, matching findTargetView.
        if (view.isClickable() && view != AutoTrackUtils.getDecorView(activity)) {
            itemViews.add(view);
        }
        // Scrollable and clickable views are still descended into, so the items inside lists are
        // collected too.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectViews(activity, group.getChildAt(i), counts, itemViews, scrollViews);
            }
        }
    }

    private static int countViews(View view) {
        int count = 1;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                count += countViews(group.getChildAt(i));
            }
        }
        return count;
    }

    /** Hidden views are not tracked. */
    public boolean isExcluded(View view) {
        // isShown also fails for views that are not attached to a window.
        return view == null || !view.isShown();
    }

    public String buildPath(Activity activity, View target, View list) {
        return AutoTrackUtils.getViewPath(target, AutoTrackUtils.getPageName(activity));
    }

    /**
     * Opens a view exposure for each tracked view now visible and closes the open one of each view
     * no longer visible.
     */
    public void updateExposure(Activity activity, long time) {
        // Only views already in itemsByView are considered; an entry whose view was collected or
        // whose item list is empty is skipped.
        for (Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry : itemsByView.entrySet()) {
            View view = entry.getKey().get();
            ArrayList<ExposureItem> items = entry.getValue();
            if (view == null || items == null || items.isEmpty()) {
                continue;
            }
            // The first item's path names this view's records.
            String path = items.get(0).viewPath;
            HashMap<String, ArrayList<ExposureParams>> byPath = paramsByView.get(entry.getKey());
            // The per-view and per-path maps are created on first use.
            if (byPath == null) {
                byPath = new HashMap<>();
                paramsByView.put(entry.getKey(), byPath);
            }
            ArrayList<ExposureParams> records = byPath.get(path);
            if (records == null) {
                records = new ArrayList<>();
                byPath.put(path, records);
            }
            ExposureParams open = null;
            // A record is open while lastSeenTime equals endTime; if several match, the last one
            // in the list is used.
            for (ExposureParams record : records) {
                if (record.lastSeenTime == record.endTime) {
                    open = record;
                }
            }
            if (AutoTrackUtils.isVisible(view)) {
                if (open == null) {
                    // A newly visible view starts a record at time, keyed as pageKey + path so
                    // that it belongs to this screen.
                    open = new ExposureParams(pageKey + path, activityName, new JSONArray().put(path), path, "",
                            pageKey, title, true, 1, time, time, 0, "", "", null);
                    records.add(open);
                }
                // Moving both stamps together keeps the record open across checks.
                open.lastSeenTime = time;
                open.endTime = time;
            } else if (open != null) {
                // Moving only endTime closes the record, and extraA gets the shown time as text: a
                // startTime of 1000 hidden at 3500 gives "2500".
                open.endTime = time;
                open.extraA = String.valueOf(time - open.startTime);
            }
        }
    }
}
