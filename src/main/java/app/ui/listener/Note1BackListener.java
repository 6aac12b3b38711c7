/*
 * Forwards a click on the button to Note1Activity.onBackPressed, so the button behaves like the
 * system back key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Note1Activity;

// Click listener for Note1Activity back button
public final class Note1BackListener implements View.OnClickListener {

    public final Note1Activity activity;

    public Note1BackListener(Note1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
