/*
 * Wraps another WebChromeClient so page-load progress can be observed while every callback still
 * reaches the wrapped client. Each override forwards to wrapped when it is non-null; otherwise
 * void callbacks do nothing and boolean ones return the base class result. Only onProgressChanged
 * adds behavior: it turns progress reports into onPageStarted and onPageFinished calls on the
 * listeners, passing the session, before it forwards. lastProgress is the only state carried from
 * one call to the next.
 */
package analytics.autotrack.exposure;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressLint({"NewApi"})
public class TrackingChromeClient extends WebChromeClient {

    // When null, void callbacks become no-ops and boolean callbacks return the WebChromeClient
    // defaults.
    public WebChromeClient wrapped = null;
    // Progress from the previous onProgressChanged call; starting at 0 makes the first report fire
    // onPageStarted.
    public int lastProgress = 0;
    // Held by reference as passed in, so entries the caller adds or removes later are seen on the
    // next progress report; null turns off all listener notifications.
    public ArrayList<PageLoadListener> listeners = null;
    // Handed unchanged to every listener notification and not read anywhere else.
    public PageSession session;

    // Any argument may be null: wrapped and listeners are null-checked at each use, and a null
    // session is passed to listeners as it is.
    public TrackingChromeClient(Context context, WebChromeClient webChromeClient, ArrayList<PageLoadListener> arrayList, PageSession session) {
        new WeakReference<>(context);
        wrapped = webChromeClient;
        listeners = arrayList;
        this.session = session;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        if (wrapped != null) {
            wrapped.onCloseWindow(webView);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Returns the wrapped client's answer when there is one, so that client decides whether
        // the message is consumed; otherwise the base class result.
        return wrapped != null ? wrapped.onConsoleMessage(consoleMessage) : super.onConsoleMessage(consoleMessage);
    }

    @Override
    @Deprecated
    public void onConsoleMessage(String str, int i, String str2) {
        if (wrapped != null) {
            wrapped.onConsoleMessage(str, i, str2);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean z, boolean z2, Message message) {
        // Whether a new window is created is left entirely to the wrapped client; without one the
        // base class result is returned.
        return wrapped != null ? wrapped.onCreateWindow(webView, z, z2, message) : super.onCreateWindow(webView, z, z2, message);
    }

    @Override
    @Deprecated
    public void onExceededDatabaseQuota(String str, String str2, long j, long j2, long j3, WebStorage.QuotaUpdater quotaUpdater) {
        if (wrapped != null) {
            wrapped.onExceededDatabaseQuota(str, str2, j, j2, j3, quotaUpdater);
        }
    }

    @Override
    public void onGeolocationPermissionsHidePrompt() {
        if (wrapped != null) {
            wrapped.onGeolocationPermissionsHidePrompt();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        if (wrapped != null) {
            wrapped.onGeolocationPermissionsShowPrompt(str, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (wrapped != null) {
            wrapped.onHideCustomView();
        }
    }

    // The JS dialog callbacks return whether the client handles the dialog, and a client that
    // returns true must also complete the JsResult; both are left to the wrapped client when
    // present.
    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        return wrapped != null ? wrapped.onJsAlert(webView, str, str2, jsResult) : super.onJsAlert(webView, str, str2, jsResult);
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        return wrapped != null ? wrapped.onJsBeforeUnload(webView, str, str2, jsResult) : super.onJsBeforeUnload(webView, str, str2, jsResult);
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        return wrapped != null ? wrapped.onJsConfirm(webView, str, str2, jsResult) : super.onJsConfirm(webView, str, str2, jsResult);
    }

    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        return wrapped != null ? wrapped.onJsPrompt(webView, str, str2, str3, jsPromptResult) : super.onJsPrompt(webView, str, str2, str3, jsPromptResult);
    }

    // Deprecated callbacks are still forwarded, so a wrapped client that overrides them keeps
    // working.
    @Override
    @Deprecated
    public boolean onJsTimeout() {
        return wrapped != null ? wrapped.onJsTimeout() : super.onJsTimeout();
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        if (wrapped != null) {
            wrapped.onPermissionRequest(permissionRequest);
        }
    }

    @Override
    public void onPermissionRequestCanceled(PermissionRequest permissionRequest) {
        if (wrapped != null) {
            wrapped.onPermissionRequestCanceled(permissionRequest);
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        // With a null listener list, only the forward to the wrapped client below runs.
        if (listeners != null) {
            // onPageStarted fires only on a call whose previous progress was 0. Example: reports
            // 0, 10, 100 fire start at 0 and again at 10, then finish at 100. After a finish,
            // start fires again only on the call after a report of 0.
            if (lastProgress == 0) {
                // The list is iterated in place, so a listener must not add or remove entries
                // during its callback, or the ArrayList iterator throws
                // ConcurrentModificationException.
                Iterator it = listeners.iterator();
                while (it.hasNext()) {
                    PageLoadListener consumer = (PageLoadListener) it.next();
                    if (consumer != null) {
                        // Null entries are skipped. The URL is read from the WebView at each call.
                        consumer.onPageStarted(webView, webView.getUrl(), session);
                    }
                }
            }
            // Updated before the finish check, so a first report of 100 fires both start and
            // finish in the same call.
            lastProgress = i;
            // Finish fires on every report of 100, so repeated reports of 100 notify listeners
            // again.
            if (i == 100) {
                // Uses the same list in the same order as the start loop, and null entries are
                // skipped here too.
                for (PageLoadListener consumer2 : listeners) {
                    if (consumer2 != null) {
                        // The URL is read again here rather than reused from the start
                        // notification.
                        consumer2.onPageFinished(webView, webView.getUrl(), session);
                    }
                }
            }
        }
        // Forwarded after the listeners for every progress value, even when the listener list is
        // null.
        if (wrapped != null) {
            // The wrapped client receives every raw value, including repeats, whatever the
            // listeners were told.
            wrapped.onProgressChanged(webView, i);
        }
    }

    @Override
    @Deprecated
    public void onReachedMaxAppCacheSize(long j, long j2, WebStorage.QuotaUpdater quotaUpdater) {
        if (wrapped != null) {
            wrapped.onReachedMaxAppCacheSize(j, j2, quotaUpdater);
        }
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        if (wrapped != null) {
            wrapped.onReceivedIcon(webView, bitmap);
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String str) {
        if (wrapped != null) {
            wrapped.onReceivedTitle(webView, str);
        }
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String str, boolean z) {
        if (wrapped != null) {
            wrapped.onReceivedTouchIconUrl(webView, str, z);
        }
    }

    @Override
    public void onRequestFocus(WebView webView) {
        if (wrapped != null) {
            wrapped.onRequestFocus(webView);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        if (wrapped != null) {
            wrapped.onShowCustomView(view, customViewCallback);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        // Returning true commits the handler to invoking the ValueCallback; that is left to the
        // wrapped client, and without one the base class result is returned.
        return wrapped != null ? wrapped.onShowFileChooser(webView, valueCallback, fileChooserParams) : super.onShowFileChooser(webView, valueCallback, fileChooserParams);
    }

    @Override
    @Deprecated
    public void onShowCustomView(View view, int i, CustomViewCallback customViewCallback) {
        if (wrapped != null) {
            // This deprecated variant, which adds a requested orientation, is forwarded like the
            // other void callbacks.
            wrapped.onShowCustomView(view, i, customViewCallback);
        }
    }
}
