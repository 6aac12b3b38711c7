/*
 * Each click starts the activity's stored intent for a result; the answer returns to TpysActivity
 * under request code 101.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpysActivity;

public final class TpysPickListener implements View.OnClickListener {
    public final TpysActivity activity;

    public TpysPickListener(TpysActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivityForResult(activity.intent, 101);
    }
}
