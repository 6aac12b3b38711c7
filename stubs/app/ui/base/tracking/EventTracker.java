package app.ui.base.tracking;

import android.util.Log;

/**
 * Plain stand-in for the analytics event hook: it sends nothing and only logs the event name.
 */
public final class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
        Log.d("EventTracker", eventName);
    }
}
