/*
 * Back button handler for TswbActivity: a click runs the activity's onBackPressed, the same path
 * as the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TswbActivity;

public final class TswbBackClickListener implements View.OnClickListener {
    public final TswbActivity activity;

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public TswbBackClickListener(TswbActivity tswbActivity) {
        this.activity = tswbActivity;
    }
}
