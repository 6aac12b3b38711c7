/*
 * Activity callbacks that act only on pause and resume, with behavior chosen by the eventType
 * passed to the constructor. Type 1 posts a PauseTask or SessionStartTask to StatCore's handler,
 * stamped with the current time. Type 2 schedules a DelayedCheckTask on pause and cancels it on
 * resume, and the two callbacks share the task through StatCore.pendingCheck. Any other type does
 * nothing.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class LifecycleListener implements AutoTrack.ActivityCallbacks {

    public int eventType;

    public LifecycleListener(int eventtype) {
        this.eventType = eventtype;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // With a null application context, neither pause branch posts anything.
        Context context = activity.getApplicationContext();
        int eventType = this.eventType;
        if (eventType == 1) {
            StatCore core = StatCore.getInstance();
            if (context != null) {
                // attachContext is called before the task is posted, so the call happens before
                // the task runs on the handler.
                core.attachContext(context);
                long time = System.currentTimeMillis();
                core.handler.post(new PauseTask(core, context, time));
            }
        } else if (eventType == 2) {
            StatCore core = StatCore.getInstance();
            if (context != null) {
                int delay = core.settings.getCheckDelay();
                DelayedCheckTask checkTask = new DelayedCheckTask(core, context);
                // Storing the task lets onActivityResumed remove it. If a resume arrives within
                // getCheckDelay milliseconds, the check never runs.
                core.pendingCheck = checkTask;
                core.handler.postDelayed(checkTask, delay);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Context context = activity.getApplicationContext();
        int eventType = this.eventType;
        if (eventType == 1) {
            StatCore core = StatCore.getInstance();
            if (context != null) {
                core.attachContext(context);
                long time = System.currentTimeMillis();
                core.handler.post(new SessionStartTask(core, context, time));
            }
        } else if (eventType == 2) {
            StatCore core = StatCore.getInstance();
            // Cancel the delayed check scheduled when the activity was paused
            Runnable runnable = core.pendingCheck;
            if (runnable != null) {
                core.handler.removeCallbacks(runnable);
            }
            // Clearing the field marks that no check is pending, so the next pause starts fresh.
            core.pendingCheck = null;
        }
    }
}
