/*
 * Injects the auto-tracking script into WebView pages and exposes the page session to page
 * JavaScript under the name WebViewInterface, gated by the same config flag and TraceSwitch as the
 * activity listener.
 */
package analytics.autotrack.exposure;

import android.text.TextUtils;
import android.webkit.WebView;

public class AutoTraceWebViewListener implements PageLoadListener {
    @Override
    public void onPageStarted(WebView webView, String url, PageSession pageSession) {
        if (AutoTraceConfig.enabled) {
            if (!TraceSwitch.instance.enabled) {
                // The interface is added when the page starts so the injected script can call back
                // into the session.
                webView.addJavascriptInterface(pageSession, "WebViewInterface");
                AutoTraceController autoTraceController = AutoTraceController.instance;
                // Falls back to reading the bundled asset when the controller holds no script, for
                // example before any download or activity resume has filled it.
                if (TextUtils.isEmpty(autoTraceController.scriptContent)) {
                    autoTraceController.scriptContent = PermissionUtils.readAsset(autoTraceController.appContext, "mtj_autoTracker.js");
                }
                String str = autoTraceController.scriptContent;
                // The interface was already added with this session before the check, even when it
                // is null; only the injection is skipped.
                if (pageSession != null) {
                    pageSession.inject(autoTraceController.activity, webView, str, null, false);
                }
            }
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url, PageSession pageSession) {
        if (AutoTraceConfig.enabled) {
            if (!TraceSwitch.instance.enabled) {
                // The interface is registered again once the page finishes loading.
                webView.addJavascriptInterface(pageSession, "WebViewInterface");
            }
        }
    }
}
