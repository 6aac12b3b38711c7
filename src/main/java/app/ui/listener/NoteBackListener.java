/*
 * Forwards a click on the button to NoteActivity.onBackPressed, so the button behaves like the
 * system back key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.NoteActivity;

// Click listener for NoteActivity back button
public final class NoteBackListener implements View.OnClickListener {

    public final NoteActivity activity;

    public NoteBackListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
