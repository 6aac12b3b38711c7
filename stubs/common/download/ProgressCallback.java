package common.download;

/** Replacement for the download library's progress listener: called on the main thread. */
public interface ProgressCallback {
    void onProgress(ProgressInfo progress);
}
