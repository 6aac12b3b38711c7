/*
 * Registers the tracker's shared scroll listener on a batch of views, then posts follow-up work to
 * the tracker's host. That work prunes dead view references, runs any pending exposure update,
 * restarts untouched items and records an ExposureItem for each pending view. All of it reads and
 * writes shared tracker state: scrollListener, observedViews, pendingUpdate, activityRef and
 * itemsByView. Everything in the posted runnable sees that state as it is when the host runs it,
 * not when run was called.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObserveViewsTask implements Runnable
{
    public final ExposureTracker tracker;
    /**
     * Views that should get the scroll listener attached.
     */
    public final ArrayList views;
    /**
     * Used both to restart untouched items and as the start and end time of every new item.
     */
    public final long timestamp;
    /**
     * Views that get an ExposureItem recorded in the posted runnable.
     */
    public final ArrayList pendingViews;
    public final Activity activity;

    public ObserveViewsTask(ExposureTracker tracker, ArrayList viewList, long timestamp, ArrayList pViews, Activity act)
    {
        this.tracker = tracker;
        views = viewList;
        this.timestamp = timestamp;
        pendingViews = pViews;
        activity = act;
    }

    @Override
    public void run()
    {
        // 添加观察者，处理滚动事件
        for (View view : (ArrayList<View>) views)
        {
            // The listener is created lazily once and then shared by every observed view.
            if (tracker.scrollListener == null)
            {
                tracker.scrollListener = new ScrollListener(tracker);
            }
            ViewTreeObserver.OnScrollChangedListener listener = tracker.scrollListener;
            List<WeakReference<View>> observed = tracker.observedViews;
            if (view == null)
            {
                continue;
            }
            // Identity scan over the weak references, so each view is registered at most once.
            boolean alreadyObserved = false;
            if (observed != null && observed.size() > 0)
            {
                int size = observed.size();
                for (int i = 0; i < size; i++)
                {
                    WeakReference<View> reference = null;
                    try
                    {
                        // A failed get leaves reference null, so that slot is simply not a match.
                        reference = observed.get(i);
                    }
                    catch (Exception e)
                    {
                    }
                    if (reference != null && view == reference.get())
                    {
                        alreadyObserved = true;
                        break;
                    }
                }
            }
            if (alreadyObserved || tracker.isExcluded(view))
            {
                continue;
            }
            ViewTreeObserver observer = view.getViewTreeObserver();
            // The view is added to observedViews only after the listener is attached, so a failed
            // registration leaves no record.
            if (observer != null && observer.isAlive() && listener != null && observed != null)
            {
                try
                {
                    observer.addOnScrollChangedListener(listener);
                    observed.add(new WeakReference<>(view));
                }
                catch (Exception e)
                {
                }
            }
        }

        // Deferred to the host so cleanup and recording happen after the listener loop has
        // finished.
        tracker.host.post(new Runnable() {
            @Override
            public void run() {
                // drop references whose view is gone or whose tree observer is no longer alive
                List<WeakReference<View>> observed = tracker.observedViews;
                if (observed != null && observed.size() != 0)
                {
                    ArrayList<WeakReference<View>> invalid = new ArrayList<>();
                    for (int i = 0; i < observed.size(); i++)
                    {
                        WeakReference<View> reference = null;
                        try
                        {
                            reference = observed.get(i);
                        }
                        catch (Exception e)
                        {
                        }
                        // Null slots, cleared views and views whose tree observer is dead all
                        // count as invalid.
                        if (reference == null)
                        {
                            invalid.add(reference);
                        }
                        else
                        {
                            View view = reference.get();
                            if (view == null)
                            {
                                invalid.add(reference);
                            }
                            else
                            {
                                ViewTreeObserver observer = view.getViewTreeObserver();
                                if (observer == null || !observer.isAlive())
                                {
                                    invalid.add(reference);
                                }
                            }
                        }
                    }
                    // Removal happens after the scan so the list is not changed while it is
                    // indexed.
                    observed.removeAll(invalid);
                }

                if (tracker.pendingUpdate)
                {
                    WeakReference<Activity> activityRef = tracker.activityRef;
                    if (activityRef != null)
                    {
                        Activity current = activityRef.get();
                        if (current != null)
                        {
                            tracker.updateExposure(current, timestamp);
                        }
                    }
                    // The flag is cleared even when the activity is gone, so a stale update is
                    // dropped rather than retried.
                    tracker.pendingUpdate = false;
                }

                // items whose start and end times are still equal restart at the current timestamp
                HashMap<WeakReference<View>, ArrayList<ExposureItem>> exposureMap = tracker.itemsByView;
                if (exposureMap != null && exposureMap.size() != 0)
                {
                    for (Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry : exposureMap.entrySet())
                    {
                        ArrayList<ExposureItem> items = entry.getValue();
                        if (items != null && items.size() != 0)
                        {
                            for (ExposureItem item : items)
                            {
                                // An item with start 100 and end 100 at timestamp 300 becomes
                                // start 300, end 100; the lookup below still matches it because
                                // its start equals the new item's start.
                                if (item.endTime == item.startTime)
                                {
                                    item.startTime = timestamp;
                                }
                            }
                        }
                    }
                }

                // Each trackable, non-null pending view yields one item keyed by its
                // page-qualified path.
                for (View view : (ArrayList<View>) pendingViews)
                {
                    if (view == null || !AutoTrackUtils.isTrackable(view))
                    {
                        continue;
                    }
                    String path = AutoTrackUtils.getViewPath(view, AutoTrackUtils.getPageName(activity));
                    boolean visible = AutoTrackUtils.isVisible(view);
                    ExposureItem item = new ExposureItem(path, timestamp, timestamp, timestamp, visible);
                    HashMap<WeakReference<View>, ArrayList<ExposureItem>> map = tracker.itemsByView;
                    long startTime = item.startTime;
                    long endTime = item.endTime;
                    // The path is checked only after the item is built, so an empty path discards
                    // it without touching the map.
                    if (TextUtils.isEmpty(path))
                    {
                        continue;
                    }

                    // find the entry already recorded for this view
                    WeakReference<View> key = null;
                    ArrayList<ExposureItem> items = null;
                    for (Map.Entry<WeakReference<View>, ArrayList<ExposureItem>> entry : map.entrySet())
                    {
                        WeakReference<View> reference = entry.getKey();
                        if (reference == null)
                        {
                            continue;
                        }
                        View current = reference.get();
                        // Views are matched by identity, and a cleared reference never matches.
                        if (current != null && current == view)
                        {
                            key = reference;
                            items = entry.getValue();
                            break;
                        }
                    }

                    ExposureItem match = null;
                    if (items != null)
                    {
                        for (ExposureItem existing : items)
                        {
                            // A match needs the same path and visibility, plus either end >= start
                            // or the same start as the new item; an item with start 100, end 50
                            // against a new start of 200 fails, so a new item is added.
                            if (path.equals(existing.viewPath) && visible == existing.visible
                                    && (existing.endTime >= existing.startTime || existing.startTime == startTime))
                            {
                                match = existing;
                                break;
                            }
                        }
                    }

                    // With no match, the item is appended, and a new weak key is created only if
                    // the view had no entry.
                    if (match == null)
                    {
                        if (items == null)
                        {
                            items = new ArrayList<>();
                        }
                        items.add(item);
                        if (key == null)
                        {
                            key = new WeakReference<>(view);
                        }
                        // For an existing key this stores the same list again, leaving the map
                        // unchanged.
                        map.put(key, items);
                    }
                    else
                    {
                        // A matching item is reused and both its times are reset to the current
                        // timestamp instead of adding a duplicate.
                        match.startTime = startTime;
                        match.endTime = endTime;
                    }
                }
            }
        });
    }
}
