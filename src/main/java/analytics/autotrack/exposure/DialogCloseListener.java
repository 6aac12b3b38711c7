/*
 * Click handler for a dialog button that closes the auto-trace session. It dismisses the dialog,
 * closes and finishes the shared AutoTraceSession, then asks the web bridge to evaluate if a
 * session is still active.
 */
package analytics.autotrack.exposure;

import android.content.DialogInterface;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        AutoTraceSession autoTraceSession = AutoTraceSession.instance;
        autoTraceSession.close();
        MobStatLogger.instance.log(3, "autotrace: connect close, app close");
        autoTraceSession.finish(4, "");
        // Finishing the session comes first; the bridge is reached only if the session still
        // reports active and a web state with a WebView exists.
        if (autoTraceSession.isActive()) {
            WebTrackState webTrackState = autoTraceSession.state.webState;
            if (webTrackState != null && webTrackState.webView != null) {
                webTrackState.jsBridge.evaluate(1000, "", false);
            }
        }
    }
}
