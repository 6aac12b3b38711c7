/*
 * Launches the activity's stored pickIntent for a result, so the activity's onActivityResult
 * receives the outcome under request code 101.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.BlurActivity;

public final class PickImageClickListener implements View.OnClickListener {
    public final BlurActivity activity;

    @Override
    public final void onClick(View view) {
        this.activity.startActivityForResult(this.activity.pickIntent, 101);
    }

    public PickImageClickListener(BlurActivity blurActivity) {
        this.activity = blurActivity;
    }
}
