/*
 * Routes a click to the activity's own back handling, so the button behaves like the system back
 * key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.YsxqActivity;

/**
 * Back button click listener for YsxqActivity
 */
public final class BackPressClickListener implements View.OnClickListener {

    public final YsxqActivity activity;

    public BackPressClickListener(YsxqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
