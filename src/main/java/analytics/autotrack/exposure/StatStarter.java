/*
 * start is guarded by the last Application passed in. Calling it again with the same app does
 * nothing, while a different app runs the whole setup again, listeners included.
 */
package analytics.autotrack.exposure;

import android.app.Application;

/**
 * Starts the statistics part from the app's start: reads the app key and channel from the
 * manifest, registers the session and auto-trace activity listeners, asks for the OAID and sends
 * what earlier runs stored.
 */
public class StatStarter {
    private static Application started;

    public static synchronized void start(Application app) {
        if (started == app) {
            return;
        }
        // Set before the setup work, so a failure part way still marks this app as started.
        started = app;
        AppConfig config = AppConfig.getInstance();
        AutoTraceController.instance.siteId = config.getStatId(app);
        config.getChannel(app);
        AutoTraceConfig.enabled = true;
        // Three listeners are registered and each receives every activity's lifecycle callbacks:
        // two LifecycleListener instances built with 1 and 2, and the auto-trace listener.
        app.registerActivityLifecycleCallbacks(new LifecycleListener(1));
        app.registerActivityLifecycleCallbacks(new LifecycleListener(2));
        app.registerActivityLifecycleCallbacks(new AutoTraceLifecycleListener());
        OaidHelper.fetch(app);
        // The retry of stored files runs on the trace handler, queued behind any work already
        // posted there.
        FullTrace.instance.handler.post(new TraceRetryTask(TraceFileHelper.instance, app));
    }
}
