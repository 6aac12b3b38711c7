/*
 * Forwards any click on the view it is attached to into the held activity's onBackPressed, so the
 * click behaves the same as pressing the back key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.TpyjActivity;

public final class BackClickListener implements View.OnClickListener {
    public final TpyjActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    public BackClickListener(TpyjActivity tpyjActivity) {
        this.activity = tpyjActivity;
    }
}
