/*
 * Makes a view's click run the held activity's back handling, the same as pressing the system back
 * key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.ChaiActivity;

public final class ChaiBackClickListener implements View.OnClickListener {
    public final ChaiActivity activity;

    public ChaiBackClickListener(ChaiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
