/*
 * Listener told of save success or a DownloadError.
 */
package toolbox.download;

/** Replacement for the download library's end listener under the toolbox name. */
public interface SaveCallback {
    void onSaveSuccess();

    void onError(DownloadError error);
}
