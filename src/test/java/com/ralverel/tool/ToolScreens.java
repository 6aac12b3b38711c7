/*
 * Shared helpers for tool screen tests. open builds a screen from its catalogue entry and drains
 * the main looper. list gives the screen's RecyclerView a fixed 1080×1920 layout so that its rows
 * exist, and tapRow clicks a row in that layout. shows searches the whole window, banners
 * included, for a visible TextView with a given text, and toolbarBack presses the navigation
 * button.
 */
package com.ralverel.tool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.mantou.app.R;

import toolbox.ui.tools.listener.HtmlUtils;

/** Test helpers: open a tool the way the catalogue does, tap list rows, read shown texts. */
final class ToolScreens {
    static <T extends Activity> T open(String tool) {
        @SuppressWarnings("unchecked")
        Class<T> screen = (Class<T>) HtmlUtils.tools.get(tool);
        T activity = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
        // Unlike a bare setup(), this call means work the screen posted during creation has
        // already run when the activity is returned.
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        // The list is measured and laid out with exact sizes so that it binds view holders for the
        // rows that fit in 1080×1920.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    static void tapRow(Activity activity, int position) {
        // A position outside the laid-out area has no view holder, and this line then throws a
        // NullPointerException.
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Whether a TextView showing text is anywhere in the window (banners included). */
    static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    private static boolean find(View view, String text) {
        // A matching text counts only if the view and its ancestors are shown; a hidden match
        // returns false, and the search goes on among its siblings.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the toolbar's back (navigation) button. */
    static void toolbarBack(Activity activity) {
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Setting a navigation icon makes sure the toolbar has its navigation ImageButton, which
        // the loop below then clicks.
        toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) toolbar.getChildAt(i).performClick();
        }
        idle();
    }
}
