/*
 * Declares LifecycleListener, which adds nothing to Application.ActivityLifecycleCallbacks, so any
 * implementation registers on the application like ordinary activity callbacks.
 */
package analytics.autotrack.exposure;

import android.app.Application;

/** Activity callbacks of the auto-trace part, registered on the application. */
public class ActivityLifecycleObserver {
    public interface LifecycleListener extends Application.ActivityLifecycleCallbacks {
    }
}
