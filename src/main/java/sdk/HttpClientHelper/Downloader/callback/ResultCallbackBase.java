/*
 * The abstract type a TextBuilder request delivers its result to. Subclasses must implement
 * onResponse, and onProgress does nothing unless overridden; ProgressNotifier is what calls it.
 */
package sdk.HttpClientHelper.Downloader.callback;

/**
 * The answer to a TextBuilder request, on the main thread: the body, or null and the error
 * (an IOException, or a RequestTimeoutException when no answer came in time).
 */
public abstract class ResultCallbackBase {
    public abstract void onResponse(String content, Exception error);

    /** Upload progress of a request body: bytes written so far, the body's length, and whether they match. */
    public void onProgress(long written, long total, boolean done) {
    }
}
