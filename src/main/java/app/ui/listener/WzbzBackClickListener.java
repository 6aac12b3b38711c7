/*
 * Makes a clicked view act as a back button: each click calls onBackPressed on the WzbzActivity
 * passed in.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.WzbzActivity;

public final class WzbzBackClickListener implements View.OnClickListener {
    public final WzbzActivity activity;

    public WzbzBackClickListener(WzbzActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
