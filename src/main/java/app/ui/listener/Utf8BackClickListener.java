/*
 * Makes a clicked view act as a back button: each click calls onBackPressed on the Utf8Activity
 * passed in.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.Utf8Activity;

public final class Utf8BackClickListener implements View.OnClickListener {
    public final Utf8Activity activity;

    public Utf8BackClickListener(Utf8Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
