/*
 * Copies a WebView's content height and scale into the tracker under the tracker's lock, then
 * wakes every thread waiting on that lock so it can read the new values.
 */
package analytics.autotrack.exposure;

import android.webkit.WebView;

public class ScaleUpdateTask implements Runnable
{
    public final ExposureTracker tracker;
    public final WebView webView;

    public ScaleUpdateTask(ExposureTracker tracker, WebView webView)
    {
        this.tracker = tracker;
        this.webView = webView;
    }

    @Override
    public void run()
    {
        synchronized (tracker.lock)
        {
            tracker.contentHeight = webView.getContentHeight();
            tracker.scale = webView.getScale();
            // notifyAll is called while the monitor is held, as Object.notifyAll requires, after
            // both fields are written.
            tracker.lock.notifyAll();
        }
    }
}
