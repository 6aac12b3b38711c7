/*
 * onTouch stores the raw position of each ACTION_DOWN. On an ACTION_UP within 20 px of it on both
 * axes, it searches the current activity's decor view for the deepest visible clickable view under
 * the finger. onClick then records a trace click with the page name, the view's title and its path
 * from the root, and posts a ViewExposureTask to the exposure tracker. Only the last down position
 * is kept, so a gesture's down and up must pass through the same instance.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

/** Turns a tap on a clickable view of the shown screen into a click event of the trace. */
public class TrackingCallbackHandler {
    public final AutoTraceController controller;
    private float downX, downY;

    public TrackingCallbackHandler(AutoTraceController controller) {
        this.controller = controller;
    }

    public void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            return;
        }
        Activity activity = controller.activity;
        // For example, a down at (100, 200) and an up at (115, 190) count as a tap, since both
        // moves are at most 20, while an up at (125, 200) is dropped.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || activity == null
                || Math.abs(event.getRawX() - downX) > 20 || Math.abs(event.getRawY() - downY) > 20) {
            return;
        }
        View view = findClickable(AutoTrackUtils.getDecorView(activity), (int) event.getRawX(), (int) event.getRawY());
        if (view != null) {
            onClick(activity, view);
        }
    }

    private static View findClickable(View view, int x, int y) {
        Rect rect = new Rect();
        // A view that is not visible, not on screen or not under the point ends the search of its
        // whole subtree.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(rect) || !rect.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are tried from the last index first, the ones drawn on top, so the top view
            // wins where views overlap.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View hit = findClickable(group.getChildAt(i), x, y);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A group returns itself only when no child under the point yields a clickable view.
        return view.isClickable() ? view : null;
    }

    private void onClick(Activity activity, View view) {
        String page = AutoTrackUtils.getPageName(activity);
        JSONArray path = new JSONArray();
        try {
            for (View v = view; v != null; ) {
                ViewParent parent = v.getParent();
                // A view whose parent is not a ViewGroup, such as the decor view under its window
                // root, gets index 0.
                int index = parent instanceof ViewGroup ? ((ViewGroup) parent).indexOfChild(v) : 0;
                JSONObject entry = new JSONObject();
                entry.put("p", v.getClass().getSimpleName());
                entry.put("i", String.valueOf(index));
                path.put(entry);
                // The walk stops at the first parent that is not a View, so the path reaches up to
                // the decor view.
                v = parent instanceof View ? (View) parent : null;
            }
        } catch (Exception e) {
        }
        // Reversed so that entry 0 is the root; for example, a Button at index 1 of a LinearLayout
        // ends with {LinearLayout, …} followed by {Button, "1"}.
        JSONArray rootFirst = new JSONArray();
        for (int i = path.length() - 1; i >= 0; i--) {
            rootFirst.put(path.opt(i));
        }
        Map<String, String> info = AutoTrackUtils.getViewTitleContentDefault(view);
        // A view without a title gives empty click text.
        String title = info.get("title") == null ? "" : info.get("title");
        long now = System.currentTimeMillis();
        FullTrace.instance.recordEvent(activity.getApplicationContext(), "", "", title, 1, now, page, rootFirst,
                page, rootFirst, "", null, false, null, "", null);
        ExposureTracker tracker = controller.tracker;
        // The exposure task is posted only when the tracker holds an activity reference, but the
        // click event above is recorded either way.
        if (tracker.activityRef != null) {
            tracker.host.post(new ViewExposureTask(tracker, tracker.activityRef, new WeakReference<>(view), view, now));
        }
    }
}
