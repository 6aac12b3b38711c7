/*
 * Starts blending on click only when the host's selectionMade and hideRequested flags are both
 * true.
 */
package app.ui.listener;

import toolbox.ui.tools.listener.HtmlUtils;
import android.view.View;

import com.ralverel.tool.HideActivity;

import toolbox.ui.tools.listener.HtmlUtils;

public final class HideScanListener implements View.OnClickListener {

    public final HideActivity activity;

    @Override
    public final void onClick(View v) {
        HideActivity host = this.activity;
        if (host.selectionMade && host.hideRequested) {
            // Both flags are cleared before the thread starts, so a repeated tap cannot launch a
            // second HideBlendThread.
            host.hideRequested = false;
            host.selectionMade = false;
            HtmlUtils.showLoading(host);
            new HideBlendThread(host).start();
        }
    }

    public HideScanListener(HideActivity activity) {
        this.activity = activity;
    }
}
