/*
 * Switches click auto-tracking on and off for the activity in the foreground, driven by resume and
 * pause events. Both callbacks act only when the global config is enabled, TraceSwitch is off and
 * the shared AutoTraceController has a site id. On resume it stores the activity and app context
 * in the controller, may start a background download of the tracking script, wraps the window
 * callback and attaches the tracker. On pause it undoes those steps in reverse order. The other
 * lifecycle callbacks do nothing.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class AutoTraceLifecycleListener implements ActivityLifecycleObserver.LifecycleListener {
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        TraceSwitch traceSwitch;
        if (AutoTraceConfig.enabled) {
            if (!(traceSwitch = TraceSwitch.instance).enabled) {
                AutoTraceController autoTraceController = AutoTraceController.instance;
                if (!TextUtils.isEmpty(autoTraceController.siteId)) {
                    // The window is taken from the activity the controller stored on resume, not
                    // from the activity passed in, so the controller's activity is the one
                    // unwrapped.
                    Activity activity2 = autoTraceController.activity;
                    if (activity2 != null) {
                        Window window = activity2.getWindow();
                        if (window != null) {
                            // Unwrap the tracking callbacks installed on resume to restore the original one
                            Window.Callback callback;
                            // Follows each originalCallback link until the first callback that is
                            // not a tracking wrapper, so every wrapper stacked by repeated resumes
                            // is removed in one pass.
                            for (callback = window.getCallback(); callback != null && callback instanceof TouchTrackingCallback; callback = ((TouchTrackingCallback) callback).originalCallback) {
                            }
                            window.setCallback(callback);
                        }
                    }
                    // Clearing the stored activity before detaching means a later pause finds
                    // nothing to unwrap until the next resume sets it again.
                    autoTraceController.activity = null;
                    autoTraceController.tracker.detach(activity, false);
                }
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (AutoTraceConfig.enabled) {
            TraceSwitch traceSwitch = TraceSwitch.instance;
            if (!traceSwitch.enabled) {
                AutoTraceController autoTraceController = AutoTraceController.instance;
                if (!TextUtils.isEmpty(autoTraceController.siteId)) {
                    AutoTraceController.setActive(true);
                    Context context = autoTraceController.appContext = activity.getApplicationContext();
                    autoTraceController.activity = activity;
                    // The script is fetched only while the network is up and the controller has
                    // not yet marked the JS as loaded.
                    if (DeviceUtils.isNetworkAvailable(context) && !autoTraceController.jsLoaded) {
                        // The bundled asset is read at most once per controller; scriptLoaded
                        // records the attempt even when the read returns empty text.
                        if (!autoTraceController.scriptLoaded) {
                            autoTraceController.scriptContent = PermissionUtils.readAsset(autoTraceController.appContext, "mtj_autoTracker.js");
                            autoTraceController.scriptLoaded = true;
                        }
                        // A zero fetchTime means the stored values have not been read yet; if the
                        // stored time is also zero, they are read again on every resume.
                        if (autoTraceController.fetchTime == 0) {
                            autoTraceController.fetchTime = autoTraceController.appContext.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getLong("autotrace_track_js_fetch_time", 0);
                            autoTraceController.fetchInterval = autoTraceController.appContext.getSharedPreferences("__Baidu_Stat_SDK_SendRem", 0).getLong("autotrace_track_js_fetch_interval", 0);
                        }
                        // Downloads when the asset read yielded nothing or the interval has
                        // passed, e.g. fetchTime 1000, interval 500, now 2000 gives 1000 > 500, so
                        // it downloads; with both stored values zero, any positive clock triggers
                        // it.
                        if ((autoTraceController.scriptLoaded && TextUtils.isEmpty(autoTraceController.scriptContent)) || System.currentTimeMillis() - autoTraceController.fetchTime > autoTraceController.fetchInterval) {
                            Thread thread = new Thread(new ScriptDownloadTask(autoTraceController));
                            thread.setName("downloadThread");
                            thread.start();
                        }
                    }
                    Window window = activity.getWindow();
                    if (window != null) {
                        Window.Callback callback = window.getCallback();
                        // The window is wrapped only when it already has a callback, which keeps a
                        // non-null original for the pause loop to restore.
                        if (callback != null) {
                            window.setCallback(new TouchTrackingCallback(callback, new TrackingCallbackHandler(autoTraceController)));
                        }
                    }
                    autoTraceController.tracker.attach(activity, false, null, false);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
