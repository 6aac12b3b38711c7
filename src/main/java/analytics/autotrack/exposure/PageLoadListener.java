/*
 * Two callbacks around one web view page load, each passing the page URL string and the
 * PageSession that tracks that page.
 */
package analytics.autotrack.exposure;

import android.webkit.WebView;

/**
 * Told by TrackingChromeClient when a load starts and when progress reaches 100.
 */
public interface PageLoadListener {
    void onPageStarted(WebView webView, String str, PageSession pageSession);

    void onPageFinished(WebView webView, String str, PageSession pageSession);
}
