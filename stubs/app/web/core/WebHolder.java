package app.web.core;

import android.webkit.WebView;

/** Replacement for the web-view wrapper's view holder: the WebView it created. */
public class WebHolder {
    public final WebView attempt;

    WebHolder(WebView webView) {
        attempt = webView;
    }
}
