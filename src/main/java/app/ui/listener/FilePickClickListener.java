/*
 * Starts the activity's prepared pick intent when clicked, so the chosen item comes back to that
 * activity's result handling.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpwzActivity;

public final class FilePickClickListener implements View.OnClickListener {
    public final TpwzActivity activity;

    public FilePickClickListener(TpwzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Request code 101 is what the activity's result callback sees for this pick.
        activity.startActivityForResult(activity.pickIntent, 101);
    }
}
