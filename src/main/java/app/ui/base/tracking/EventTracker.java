package app.ui.base.tracking;

import android.util.Log;

/** The app's event tracker: writes each tracked event name to the log. */
public class EventTracker {
    private static final EventTracker INSTANCE = new EventTracker();

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public void track(String eventName) {
        Log.d("EventTracker", eventName);
    }
}
