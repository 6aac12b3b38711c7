/*
 * Click listener that launches TpxsActivity's stored intent for a result; the field is read on
 * each click, so the activity may replace it between clicks.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpxsActivity;

public final class TpxsPickImageClickListener implements View.OnClickListener {
    public final TpxsActivity activity;

    public TpxsPickImageClickListener(TpxsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TpxsActivity tpxsActivity = this.activity;
        // The picker result comes back to this activity with request code 101.
        tpxsActivity.startActivityForResult(tpxsActivity.intent, 101);
    }
}
