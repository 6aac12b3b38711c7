/*
 * Back button handler for TpysActivity: a click runs the activity's onBackPressed, the same path
 * as the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpysActivity;

public final class TpysBackClickListener implements View.OnClickListener {
    public final TpysActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public TpysBackClickListener(TpysActivity tpysActivity) {
        this.activity = tpysActivity;
    }
}
