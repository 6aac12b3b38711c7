package analytics.autotrack.exposure;

import android.webkit.WebView;

import PelsaNia.oOoOu15eoOoOue53u15e.oOooou11aoOooou44eu11a.PageSession;

/** The web page auto-trace currently runs in, and its script bridge. */
public class WebTrackState {
    public final WebView webView;
    public final PageSession jsBridge;

    public WebTrackState(WebView webView, PageSession jsBridge) {
        this.webView = webView;
        this.jsBridge = jsBridge;
    }
}
