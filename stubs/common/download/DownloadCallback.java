package common.download;

/** Replacement for the download library's end listener: called on the main thread. */
public interface DownloadCallback {
    void onDownloadComplete();

    void onDownloadError(HttpCallback error);
}
