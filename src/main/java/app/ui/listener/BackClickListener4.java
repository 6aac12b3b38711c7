/*
 * Click handler that forwards every click to the held activity's back-press handling, so the view
 * acts like the system back key.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.SjywActivity;

public final class BackClickListener4 implements View.OnClickListener {
    public final SjywActivity activity;
    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }

    public BackClickListener4(SjywActivity activity) {
        this.activity = activity;
    }
}
