/*
 * Keeps the process-wide auto-trace state in one singleton, which shares ExposureTracker's
 * singleton, and wraps web chrome clients so that pages reach the trace.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebChromeClient;

import java.util.ArrayList;

/** Auto-trace state: the site id (app key), the shown screen and the page script. */
public class AutoTraceController {
    public static final AutoTraceController instance = new AutoTraceController();
    /**
     * Static and separate from the instance fields, so it holds one value for the whole process;
     * setActive writes it.
     */
    public static boolean active;

    public String scriptContent;
    public String siteId;
    public Context appContext;
    public Activity activity;
    public boolean jsLoaded;
    public boolean scriptLoaded;
    public long fetchTime;
    public long fetchInterval;
    public final ExposureTracker tracker = ExposureTracker.instance;

    public static void setActive(boolean value) {
        active = value;
    }

    /** Wraps a web view's chrome client so that its pages get the auto-trace script. */
    public WebChromeClient wrapChromeClient(Context context, WebChromeClient client) {
        // Each call builds a fresh listener list and a new PageSession, so two wrapped web views
        // never share these objects.
        ArrayList<PageLoadListener> listeners = new ArrayList<>();
        listeners.add(new AutoTraceWebViewListener());
        return new TrackingChromeClient(context, client, listeners, new PageSession(context));
    }
}
