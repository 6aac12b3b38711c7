/*
 * Starts Note1Activity from NoteActivity on each click, using an explicit intent with no extras,
 * so the new screen receives no data from this one.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.Note1Activity;
import com.ralverel.tool.NoteActivity;

// Click listener that opens Note1Activity from NoteActivity button
public final class NoteOpenListener implements View.OnClickListener {

    public final NoteActivity activity;

    public NoteOpenListener(NoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, Note1Activity.class);
        activity.startActivity(intent);
    }
}
