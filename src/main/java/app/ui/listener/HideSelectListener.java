/*
 * Launches the host's shared pickIntent with request code 101, so the result can be told apart
 * from the pick made with 102.
 */
package app.ui.listener;

import android.view.View;

import com.ralverel.tool.HideActivity;

public final class HideSelectListener implements View.OnClickListener {

    public final HideActivity activity;

    @Override
    public final void onClick(View v) {
        HideActivity host = this.activity;
        host.startActivityForResult(host.pickIntent, 101);
    }

    public HideSelectListener(HideActivity activity) {
        this.activity = activity;
    }
}
