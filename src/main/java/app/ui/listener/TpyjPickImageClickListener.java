/*
 * Click listener for TpyjActivity's pick button: it launches the activity's intent field for a
 * result, reading the field on each click rather than at construction.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpyjActivity;

public final class TpyjPickImageClickListener implements View.OnClickListener {
    public final TpyjActivity activity;

    public TpyjPickImageClickListener(TpyjActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TpyjActivity tpyjActivity = this.activity;
        // The picker result comes back to this activity with request code 101.
        tpyjActivity.startActivityForResult(tpyjActivity.intent, 101);
    }
}
