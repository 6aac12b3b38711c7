/*
 * Finishes the held JstcActivity directly on click, closing that screen without calling
 * onBackPressed.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.JstcActivity;

public final class CloseActivityListener implements View.OnClickListener {

    public final JstcActivity activity;

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }

    public CloseActivityListener(JstcActivity activity) {
        this.activity = activity;
    }
}
