package app.download.request;

import app.event.ActionCallback;
import common.download.DownloadCallback;
import common.download.HttpCallback;
import common.download.ProgressCallback;
import core.callback.PauseCallback;
import toolbox.download.DownloadError;
import toolbox.download.SaveCallback;

/**
 * Replacement for the download library's request under the name the toolbox sheet uses:
 * hands the download on to the one replacement downloader (DownloadRequest).
 */
public class Downloader {
    public final DownloadInfo info;
    public ActionCallback startListener;
    public PauseCallback pauseListener;
    public ProgressCallback progressListener;

    public Downloader(DownloadInfo info) {
        this.info = info;
    }

    /** Starts the download; callback hears of its end on the main thread. */
    public void execute(SaveCallback callback) {
        DownloadRequest request = new DownloadRequest(info);
        request.onStartOrResumeListener = startListener;
        request.onPauseListener = pauseListener;
        request.onProgressListener = progressListener;
        request.start(new DownloadCallback() {
            @Override
            public void onDownloadComplete() {
                callback.onSaveSuccess();
            }

            @Override
            public void onDownloadError(HttpCallback error) {
                callback.onError(new DownloadError(error.cause));
            }
        });
    }
}
