/*
 * Flushes one pass of exposure tracking held in a shared ExposureTracker when run. It measures the
 * content size and far visible edge of the first live tracked view and posts a page-level
 * ExposureEvent. It then closes still-open item and parameter records at the task's timestamp.
 * Items are flattened and sorted, parameter records are merged per key, and each batch goes to
 * FullTrace.instance.handler as its own task. Closing must come before flattening and merging, and
 * each batch is copied into a new list before the tracker's collections are cleared, so clearing
 * does not empty what was posted. A scroll-listener removal is queued on the UI thread last.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExposureTask implements Runnable {

    /**
     * Held weakly, so once the activity has been collected run() returns after only clearing the
     * scheduled flag.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Serves as the end time for every record still open and as the end of the page exposure,
     * whose duration is this value minus the tracker's exposeStartTime.
     */
    public final long timestamp;
    /**
     * All page, item and parameter state lives here and is read and mutated in place by run().
     */
    public final ExposureTracker tracker;

    public ExposureTask(@NonNull ExposureTracker tracker, @NonNull WeakReference<Activity> activityRef, long timestamp) {
        this.tracker = tracker;
        this.activityRef = activityRef;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
        // Cleared first, before the activity check, so it is reset even when the method returns
        // early.
        this.tracker.scheduled = false;

        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // The current class name is stored on the tracker; when a previous name is known and
        // differs, pageTimestamp is zeroed. lastActivityName itself is not updated here.
        String currentActivity = tracker.currentActivityName = AutoTrackUtils.getActivityClassName(activity);
        if (!TextUtils.isEmpty(tracker.lastActivityName) && !tracker.lastActivityName.equals(currentActivity)) {
            tracker.pageTimestamp = 0L;
        }

        if (this.tracker.exposureEnabled) {
            final long startTime = tracker.exposeStartTime;
            final List<WeakReference<View>> viewRefs = tracker.viewRefs;
            if (viewRefs != null) {
                // With nothing registered, the activity's decor view is added so there is still a
                // view to measure.
                if (viewRefs.size() == 0) {
                    final View rootView = AutoTrackUtils.getDecorView(activity);
                    viewRefs.add(new WeakReference<View>(rootView));
                }
                // Only the first reference whose view is still alive is measured; later ones are
                // ignored.
                View view = getFirstVisibleView(viewRefs);
                // The page event is built only when both pageKey and extraA are non-empty;
                // otherwise measuring is skipped, but the view list is still cleared below.
                if (!TextUtils.isEmpty(tracker.pageKey) && !TextUtils.isEmpty(tracker.extraA)) {
                    final String activityName = AutoTrackUtils.getActivityClassName(activity);
                    final CharSequence charSequence = activity.getTitle();
                    String activityTitle = charSequence != null ? charSequence.toString() : "";
                    if (TextUtils.isEmpty(activityTitle)) activityTitle = "";
                    // Titles longer than 256 characters are cut to their first 256.
                    if (activityTitle.length() > 256) {
                        activityTitle = activityTitle.substring(0, 256);
                    }

                    // Holds width then height; both stay 0 when there is no live view.
                    List<Integer> contentSize = new ArrayList<>();
                    if (view != null) {
                        int viewWidth = view.getWidth();
                        int viewHeight = view.getHeight();
                        // A zero here means no better measure was found, and the view's own size
                        // is used at the end.
                        int realViewWidth = 0;
                        int realViewHeight = 0;

                        if (view instanceof WebView) {
                            // This thread holds tracker.lock and waits up to 5 seconds for the
                            // UI-thread task. If no notify arrives in time, whatever content height
                            // and scale the tracker already holds are used. Because of this blocking, run()
                            // should not execute on the UI thread.
                            synchronized (tracker.lock) {
                                final WebView webView = (WebView) view;
                                final ScaleUpdateTask scaleUpdateTask = new ScaleUpdateTask(tracker, webView);
                                activity.runOnUiThread(scaleUpdateTask);
                                // Wait up to 5 seconds for the UI thread to report the page scale
                                try {
                                    // wait releases tracker.lock while blocked, so another thread
                                    // can acquire it to notify.
                                    tracker.lock.wait(5000);
                                } catch (Exception ignore) {
                                }
                                // For example, a content height of 1200 at a scale of 2.0 gives
                                // 2400. The width stays 0, so the WebView's own width is used.
                                realViewHeight = (int) (tracker.contentHeight * tracker.scale);
                            }
                        } else if (view instanceof ScrollView) {
                            ScrollView scrollView = ((ScrollView) view);
                            if (scrollView.getChildCount() > 0) {
                                realViewWidth = scrollView.getChildAt(0).getWidth();
                                realViewHeight = scrollView.getChildAt(0).getHeight();
                            }
                        } else if (view instanceof ListView) {
                            ListView listView = ((ListView) view);
                            realViewHeight = listView.getHeight();
                            if (listView.getChildCount() > 0) {
                                View firstChild = listView.getChildAt(0);
                                int itemHeight = firstChild.getHeight();
                                ListAdapter adapter = listView.getAdapter();
                                // Content height assumes every row matches the first child. For
                                // example, 20 adapter items of height 80 give 1600; with no
                                // adapter a single row is counted.
                                int contentHeight = itemHeight * (adapter != null ? adapter.getCount() : 1);
                                // Only a content height at least as tall as the list replaces it
                                if (contentHeight >= realViewHeight) {
                                    realViewHeight = contentHeight;
                                }
                            }
                        } else if (view instanceof GridView) {
                            GridView gridView = ((GridView) view);
                            realViewHeight = gridView.getHeight();
                            if (gridView.getChildCount() > 0) {
                                View firstChild = gridView.getChildAt(0);
                                int itemHeight = firstChild.getHeight();
                                ListAdapter adapter = gridView.getAdapter();
                                int columnNum = gridView.getNumColumns();
                                int rows;
                                // For example, 10 items in 3 columns give ceil(10/3) = 4 rows, and
                                // rows 150 tall give 600. Zero columns or no adapter counts one
                                // row.
                                if (adapter != null && columnNum != 0) {
                                    rows = (int) Math.ceil(((double) adapter.getCount()) / ((double) columnNum));
                                } else {
                                    rows = 1;
                                }
                                int contentHeight = itemHeight * rows;
                                if (contentHeight >= realViewHeight) {
                                    realViewHeight = contentHeight;
                                }
                            }
                        } else if (AutoTrackUtils.isRecyclerView(view)) {
                            // The cast and scroll-range calls are guarded; any exception leaves
                            // both measures at 0, falling back to the view's own size.
                            try {
                                RecyclerView recyclerView = (RecyclerView) view;
                                realViewWidth = recyclerView.computeHorizontalScrollRange();
                                realViewHeight = recyclerView.computeVerticalScrollRange();
                            } catch (Exception ignore) {
                            }
                        }

                        // A zero measure falls back to the view's laid-out size, then negatives
                        // are clamped to 0.
                        viewWidth = realViewWidth != 0 ? realViewWidth : viewWidth;
                        viewHeight = realViewHeight != 0 ? realViewHeight : viewHeight;
                        viewHeight = (viewHeight <= 0) ? 0 : viewHeight;
                        viewWidth = (viewWidth <= 0) ? 0 : viewWidth;

                        contentSize.add(viewWidth);
                        contentSize.add(viewHeight);
                    } else {
                        contentSize.add(0);
                        contentSize.add(0);
                    }
                    // Both entries are passed through dpToPxInt with the tracker's context before
                    // they are compared with the offsets.
                    contentSize.set(0, AutoTrackUtils.dpToPxInt(this.tracker.context, contentSize.get(0)));
                    contentSize.set(1, AutoTrackUtils.dpToPxInt(tracker.context, contentSize.get(1)));

                    // Holds the far visible edge, scroll position plus view size, for x then y.
                    List<Integer> contentOffset = new ArrayList<>();
                    if (view != null) {
                        int viewWidth = view.getWidth();
                        int viewHeight = view.getHeight();
                        int scrollX = 0;
                        int scrollY = 0;
                        // WebView scroll comes straight from the view; a ScrollView with no child
                        // keeps 0.
                        if (view instanceof WebView) {
                            scrollX = view.getScrollX();
                            scrollY = view.getScrollY();
                        } else if (view instanceof ScrollView) {
                            ScrollView scrollView = ((ScrollView) view);
                            if (scrollView.getChildCount() > 0) {
                                scrollX = scrollView.getScrollX();
                                scrollY = scrollView.getScrollY();
                            }
                        } else if (view instanceof ListView) {
                            ListView listView = ((ListView) view);
                            if (listView.getChildCount() > 0) {
                                View firstChild = listView.getChildAt(0);
                                scrollX = 0;
                                // Rows above the first visible one are assumed to match its
                                // height. For example, first visible position 3, height 100 and
                                // top -40 give 40 + 300 = 340.
                                scrollY = -firstChild.getTop() + firstChild.getHeight() * listView.getFirstVisiblePosition();
                            }
                        } else if (view instanceof GridView) {
                            GridView gridView = ((GridView) view);
                            if (gridView.getChildCount() > 0) {
                                View firstChild = gridView.getChildAt(0);
                                int columns = gridView.getNumColumns();
                                // The grid row is the first visible position divided by the column
                                // count, so position 7 in 3 columns is row 2; zero columns uses
                                // row 1.
                                int firstVisiblePosition = columns != 0 ? (gridView.getFirstVisiblePosition() / columns) : 1;
                                scrollX = 0;
                                scrollY = -firstChild.getTop() + firstChild.getHeight() * firstVisiblePosition;
                            }
                        } else if (AutoTrackUtils.isRecyclerView(view)) {
                            try {
                                RecyclerView recyclerView = (RecyclerView) view;
                                scrollX = recyclerView.computeHorizontalScrollOffset();
                                scrollY = recyclerView.computeVerticalScrollOffset();
                            } catch (Exception ignore) {
                            }
                        }

                        // Adding the visible size turns the scroll offset into the far edge. For
                        // example, scrollY 340 on an 800-tall view gives 1140.
                        scrollX = scrollX + viewWidth;
                        scrollY = scrollY + viewHeight;
                        scrollY = (scrollY <= 0) ? 0 : scrollY;
                        scrollX = (scrollX <= 0) ? 0 : scrollX;
                        contentOffset.add(scrollX);
                        contentOffset.add(scrollY);
                    } else {
                        contentOffset.add(0);
                        contentOffset.add(0);
                    }
                    contentOffset.set(0, AutoTrackUtils.dpToPxInt(this.tracker.context, contentOffset.get(0)));
                    contentOffset.set(1, AutoTrackUtils.dpToPxInt(tracker.context, contentOffset.get(1)));

                    // The content extent is at least as large as the scrolled-to position
                    int contentOffsetX = contentOffset.get(0) > contentSize.get(0) ? contentOffset.get(0) : contentSize.get(0);
                    int contentOffsetY = contentOffset.get(1) > contentSize.get(1) ? contentOffset.get(1) : contentSize.get(1);

                    // No event is posted when either extent is 0, as with no live view or an
                    // unmeasured one.
                    if (contentOffsetX != 0 && contentOffsetY != 0) {
                        ExposureEvent event = new ExposureEvent(
                                activityName,
                                activityTitle,
                                tracker.pageKey,
                                timestamp - startTime,
                                startTime,
                                contentOffset.get(0),
                                contentOffset.get(1),
                                contentOffsetX,
                                contentOffsetY,
                                tracker.extraA,
                                tracker.extraB,
                                tracker.extraC
                        );
                        Context context = tracker.context;
                        FullTrace manager = FullTrace.instance;
                        // The event is recorded on the manager's handler, not on this thread.
                        manager.handler.post(new RecordEventTask(manager, context, event));
                    }
                }
            }
            // Cleared even when no event was built, so the next pass starts from an empty list
            // with scanning off.
            tracker.viewRefs.clear();
            tracker.scanning = false;
        }

        HashMap<WeakReference<View>, ArrayList<ExposureItem>> itemHashMap = tracker.itemsByView;
        HashMap<WeakReference<View>, HashMap<String, ArrayList<ExposureParams>>> paramHashMap = tracker.paramsByView;
        for (Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry : itemHashMap.entrySet()) {
            ArrayList<ExposureItem> exposureItems = entry.getValue();
            if (exposureItems == null || exposureItems.size() == 0) continue;
            for (ExposureItem exposureItem : exposureItems) {
                // An item whose end time still equals its start time is treated as open and is
                // closed at this task's timestamp.
                if (exposureItem.startTime == exposureItem.endTime) {
                    exposureItem.endTime = timestamp;
                }
            }
        }
        // Parameter records are nested per view and then per string key; null or empty groups are
        // skipped.
        for (Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ExposureParams>>> entry : paramHashMap.entrySet()) {
            HashMap<String, ArrayList<ExposureParams>> paramsHashMap = entry.getValue();
            if (paramsHashMap == null || paramsHashMap.size() == 0) continue;
            for (Map.Entry<String, ArrayList<ExposureParams>> exposureParamsEntry : paramsHashMap.entrySet()) {
                ArrayList<ExposureParams> exposureParams = exposureParamsEntry.getValue();
                if (exposureParams == null || exposureParams.size() == 0) continue;
                for (ExposureParams exposureParam : exposureParams) {
                    // A record whose end time equals its last-seen time is closed at timestamp,
                    // and extraA gets the elapsed milliseconds as text; for example, start 1000
                    // and timestamp 4500 give "3500".
                    if (exposureParam.lastSeenTime == exposureParam.endTime) {
                        exposureParam.endTime = timestamp;
                        exposureParam.extraA = String.valueOf(timestamp - exposureParam.startTime);
                    }
                }
            }
        }

        // Items from every view are gathered into one new list, so clearing the per-view lists
        // below does not empty the posted batch.
        ArrayList<ExposureItem> exposureItems = new ArrayList<>();
        for (Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry : tracker.itemsByView.entrySet()) {
            ArrayList<ExposureItem> exposureItemList = entry.getValue();
            if (exposureItemList == null || exposureItemList.size() == 0) continue;
            exposureItems.addAll(exposureItemList);
        }
        // Sorted with SortTimeComparator before being posted as one EventRecordTask.
        Collections.sort(exposureItems, new SortTimeComparator(tracker));
        FullTrace manager = FullTrace.instance;
        Context context = tracker.context;
        manager.handler.post(new EventRecordTask(manager, context, exposureItems));
        itemHashMap = tracker.itemsByView;
        for (Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry : itemHashMap.entrySet()) {
            ArrayList<ExposureItem> exposureItemList = entry.getValue();
            if (exposureItemList == null) continue;
            exposureItemList.clear();
        }
        itemHashMap.clear();

        // Merge the records of each key into its earliest one, skipping those below the configured minimum
        ArrayList<ExposureParams> paramsList = new ArrayList<>();
        paramHashMap = tracker.paramsByView;
        for (Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ExposureParams>>> paramsEntry : paramHashMap.entrySet()) {
            HashMap<String, ArrayList<ExposureParams>> paramsHashMap = paramsEntry.getValue();
            // Collects at most one merged record per key for this view.
            ArrayList<ExposureParams> paramsArrayList = new ArrayList<>();
            for (Map.Entry<String, ArrayList<ExposureParams>> entry : paramsHashMap.entrySet()) {
                ArrayList<ExposureParams> exposureParams = entry.getValue();
                ExposureParams params = null;
                if (exposureParams != null && exposureParams.size() != 0) {
                    // Sorting by startTime ascending makes the first kept record the earliest,
                    // which becomes the merged one.
                    Collections.sort(exposureParams, new RecordTimeComparator(tracker));
                    long start = 0L;
                    StringBuilder nameBuilder = new StringBuilder();
                    StringBuilder durationBuilder = new StringBuilder();
                    int depthSum = 0;
                    for (ExposureParams exposureParam : exposureParams) {
                        long recordTime = exposureParam.startTime;
                        String activityClass = exposureParam.extraA;
                        try {
                            // extraA is parsed as a number; values below
                            // ExposureConfig.instance.duration skip the record, and text that does
                            // not parse keeps it.
                            final long validActivityClass = Long.valueOf(activityClass);
                            if (validActivityClass < ExposureConfig.instance.duration) {
                                continue;
                            }
                        } catch (Exception ignore) {
                        }
                        // The first kept record becomes the merged result, and its startTime is
                        // the base for every duration.
                        if (start == 0L) {
                            params = exposureParam;
                            start = recordTime;
                        }
                        // Each duration is relative to that base, clamped at 0. For example, start
                        // times 1000, 1600 and 2500 give "0|600|1500".
                        long duration = recordTime - start;
                        if (duration < 0) {
                            duration = 0;
                        }
                        // Values are joined with "|" in sorted order, with no leading separator.
                        if (TextUtils.isEmpty(nameBuilder.toString())) {
                            nameBuilder.append(activityClass);
                        } else {
                            nameBuilder.append("|" + activityClass);
                        }
                        if (TextUtils.isEmpty(durationBuilder.toString())) {
                            durationBuilder.append(duration + "");
                        } else {
                            durationBuilder.append("|" + duration);
                        }
                        // Depths of all kept records are summed onto the merged record.
                        depthSum = depthSum + exposureParam.depth;
                    }
                    // The merged record is rewritten in place; a key whose records were all
                    // skipped yields nothing.
                    if (params != null) {
                        params.extraA = nameBuilder.toString();
                        params.durations = durationBuilder.toString();
                        params.depth = depthSum;
                    }
                }
                if (params != null) {
                    paramsArrayList.add(params);
                }
            }
            paramsList.addAll(paramsArrayList);
        }
        // Merged records from every view are sorted with ViewOrderComparator and posted together.
        Collections.sort(paramsList, new ViewOrderComparator(tracker));
        manager = FullTrace.instance;
        context = tracker.context;
        manager.handler.post(new ParamsExposureTask(manager, context, paramsList));

        // Clearing after posting leaves the posted list intact, since it is a separate list that
        // holds the merged objects.
        paramHashMap = tracker.paramsByView;
        for (Map.Entry<WeakReference<View>, HashMap<String, ArrayList<ExposureParams>>> paramsEntry : paramHashMap.entrySet()) {
            HashMap<String, ArrayList<ExposureParams>> paramsHashMap = paramsEntry.getValue();
            if (paramsHashMap == null) continue;
            for (Map.Entry<String, ArrayList<ExposureParams>> entry : paramsHashMap.entrySet()) {
                ArrayList<ExposureParams> exposureParams = entry.getValue();
                exposureParams.clear();
            }
            paramsHashMap.clear();
        }
        paramHashMap.clear();
        // Queued on the UI thread as the final step, after every batch has been posted.
        activity.runOnUiThread(new ScrollListenerRemover(tracker));
    }

    /**
     * Returns the referent of the first non-null, uncollected reference, or null when the list is
     * empty or every referent is gone; it does not check visibility.
     */
    @Nullable
    private View getFirstVisibleView(List<WeakReference<View>> viewRefs) {
        View firstVisibleView = null;
        for (WeakReference<View> viewRef : viewRefs) {
            if (viewRef == null) continue;
            View itemView = viewRef.get();
            if (itemView == null) continue;
            firstVisibleView = itemView;
            break;
        }
        return firstVisibleView;
    }

}
