/*
 * Wraps a failure's exception for SaveCallback.onError.
 */
package toolbox.download;

import common.download.HttpCallback;

/** Replacement for the download library's error under the toolbox name. */
public class DownloadError extends HttpCallback {
    public DownloadError(Exception cause) {
        super(cause);
    }
}
