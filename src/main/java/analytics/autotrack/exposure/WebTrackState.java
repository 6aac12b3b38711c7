/*
 * Pairs the web view auto-trace injected into with the PageSession that injected it;
 * PageSession.inject creates a new one on every successful injection.
 */
package analytics.autotrack.exposure;

import android.webkit.WebView;

/** The web page auto-trace currently runs in, and its script bridge. */
public class WebTrackState {
    public final WebView webView;
    public final PageSession jsBridge;

    public WebTrackState(WebView webView, PageSession jsBridge) {
        this.webView = webView;
        this.jsBridge = jsBridge;
    }
}
