/*
 * Ties one web view to auto-trace. inject runs the script in the view and stores the view both
 * here and as the shared auto-trace state. onClick turns each click the script reports into an
 * "h5" trace event, and evaluate later calls the same page to say the connection ended. inject
 * must succeed first, because evaluate does nothing while no web view is stored.
 */
package analytics.autotrack.exposure;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The page side of auto-trace: runs the script in a web view and takes the page's clicks, which
 * the script reports through the "WebViewInterface" object.
 */
public class PageSession {
    public final Context context;
    public WebView webView;

    public PageSession(Context context) {
        // Only the application context is kept, so the stored context is never an activity's.
        this.context = context.getApplicationContext();
    }

    public void inject(Activity activity, WebView webView, String script, Object callback, boolean reload) {
        // A null view or a null or empty script leaves both this session and the shared state
        // untouched.
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        this.webView = webView;
        // Replaces whatever page the auto-trace state pointed at, so only the most recently
        // injected view is tracked.
        AutoTraceSession.instance.state.webState = new WebTrackState(webView, this);
        webView.evaluateJavascript(script, null);
    }

    /** The script's click report: {"url","title","text","path":[{"p","i"}]}. */
    @JavascriptInterface
    public void onClick(String json) {
        try {
            JSONObject click = new JSONObject(json);
            String url = click.optString("url");
            // The page URL fills both page arguments and the path array fills both path arguments,
            // the same value 1 TrackingCallbackHandler passes is used, and the event time is taken
            // when the report arrives; a report that fails to parse is dropped.
            FullTrace.instance.recordEvent(context, "", "", click.optString("text"), 1, System.currentTimeMillis(),
                    url, click.optJSONArray("path"), url, click.optJSONArray("path"), "h5", null, false, null, "",
                    null);
        } catch (Exception e) {
        }
    }

    /** Tells the page script that the trace connection ended. */
    public void evaluate(final int code, final String message, boolean reload) {
        // Read once into a local so the posted task uses the view stored at call time, even if
        // webView changes before it runs.
        final WebView view = webView;
        if (view == null) {
            return;
        }
        // Posted to the view's own thread, where evaluateJavascript must run; JSONObject.quote
        // makes the message a JS string literal, so code 1 and message a"b give close(1,"a\"b").
        view.post(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript("window.autoTracker && window.autoTracker.close(" + code + ","
                        + JSONObject.quote(message) + ")", null);
            }
        });
    }
}
