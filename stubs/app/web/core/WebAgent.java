package app.web.core;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import browser.web.chrome.ContextWebView;

/**
 * Replacement for the web-view wrapper the browser screens use (a renamed copy of an outside
 * library): builds an Android WebView with a thin progress line in the given parent, loads the
 * address and steps back through the page history.
 */
public class WebAgent {
    public static int STATE = 0;
    public final Object creator;

    WebAgent(WebHolder holder) {
        creator = holder;
    }

    /** Goes one page back; false when there is no page to go back to. */
    public boolean back() {
        WebView webView = ((WebHolder) creator).attempt;
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public static class Builder {
        final Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams params;
        public BaseChromeClient chromeClient;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            this.parent = parent;
            this.params = params;
            return this;
        }

        public Options useIndicator(int color) {
            return new Options(this, color);
        }
    }

    public static class Options {
        public final Builder agentBuilder;
        final int color;

        Options(Builder builder, int color) {
            agentBuilder = builder;
            this.color = color;
        }

        public Prepared create() {
            Activity activity = agentBuilder.activity;
            WebView webView = new ContextWebView(activity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            ProgressBar indicator = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
            indicator.setMax(100);
            indicator.setProgressTintList(ColorStateList.valueOf(color));
            BaseChromeClient chrome = agentBuilder.chromeClient != null ? agentBuilder.chromeClient : new BaseChromeClient();
            chrome.indicator = indicator;
            webView.setWebChromeClient(chrome);
            FrameLayout frame = new FrameLayout(activity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            float dp = activity.getResources().getDisplayMetrics().density;
            frame.addView(indicator, new FrameLayout.LayoutParams(-1, Math.round(3 * dp)));
            agentBuilder.parent.addView(frame, agentBuilder.params);
            return new Prepared(new WebHolder(webView));
        }
    }

    public static class Prepared {
        final WebHolder holder;

        Prepared(WebHolder holder) {
            this.holder = holder;
        }

        public Prepared ready() {
            return this;
        }

        public WebAgent go(String url) {
            holder.attempt.loadUrl(url);
            return new WebAgent(holder);
        }
    }
}
