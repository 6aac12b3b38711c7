/*
 * Declares ActivityCallbacks, an empty extension of Application.ActivityLifecycleCallbacks used
 * for registration on the application.
 */
package analytics.autotrack.exposure;

import android.app.Application;

/** Activity callbacks the statistics part registers on the application. */
public class AutoTrack {
    public interface ActivityCallbacks extends Application.ActivityLifecycleCallbacks {
    }
}
