/*
 * Forwards a click to the held JzzhActivity's onBackPressed, so the view acts like the system back
 * key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.JzzhActivity;

public final class BackPressListener implements View.OnClickListener {

    public final JzzhActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public BackPressListener(JzzhActivity activity) {
        this.activity = activity;
    }
}
