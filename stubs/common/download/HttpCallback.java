package common.download;

/** Replacement for the download library's error: what made the download fail. */
public class HttpCallback {
    public final Exception cause;

    public HttpCallback(Exception cause) {
        this.cause = cause;
    }
}
