/*
 * Starts the main screen from the welcome screen on click; the welcome activity is not finished
 * here, so it stays on the back stack.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.MainActivity;
import com.ralverel.tool.WelcomeActivity;

/**
 * Listener for opening MainActivity
 */
public final class OpenMainClickListener implements View.OnClickListener {

    public final WelcomeActivity activity;

    public OpenMainClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }
}
