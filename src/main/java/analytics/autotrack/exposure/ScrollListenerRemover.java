/*
 * Detaches the tracker's scroll listener from the tree observer of every observed view that still
 * exists, then empties the tracker's list of observed views. It reads and updates the tracker's
 * observedViews and scrollListener fields directly.
 */
package analytics.autotrack.exposure;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.List;

public class ScrollListenerRemover implements Runnable {
    public final ExposureTracker target;

    public ScrollListenerRemover(ExposureTracker tracker) {
        this.target = tracker;
    }

    @Override
    public void run() {
        ExposureTracker tracker = this.target;
        List<WeakReference<View>> viewRefs = tracker.observedViews;
        // A listener is created here if none exists, so removal always targets the single instance
        // held in tracker.scrollListener.
        if (tracker.scrollListener == null) tracker.scrollListener = new ScrollListener(tracker);
        ViewTreeObserver.OnScrollChangedListener listener = tracker.scrollListener;

        if (viewRefs != null && viewRefs.size() > 0) {
            int size = viewRefs.size();

            for(int i = 0; i < size; ++i) {
                WeakReference<View> r = null;

                // The size is read once beforehand, so if the list shrinks during the loop, get
                // throws and that entry is skipped instead of ending the run.
                try {
                    r = viewRefs.get(i);
                } catch (Exception e) {
                }

                if (r != null) {
                    View tempView = r.get();
                    if (tempView != null) {
                        ViewTreeObserver vto = tempView.getViewTreeObserver();

                        // Android throws IllegalStateException when a listener is removed from an
                        // observer that is no longer alive, so dead observers are skipped.
                        if (vto != null && vto.isAlive() && listener != null) {
                            vto.removeOnScrollChangedListener(listener);
                        }
                    }
                }
            }

            // Clearing also drops references whose views have already been garbage collected.
            viewRefs.clear();
        }
    }
}
