package app.download.request;

import PelsaNia.O00oou165O00oou4c2u165.O0oo0u174O0oo0u1009u174.oOooOu119oOooOu1051u119;

import app.event.ActionCallback;
import common.download.DownloadCallback;
import common.download.HttpCallback;
import common.download.ProgressCallback;
import core.callback.PauseCallback;
import toolbox.download.DownloadError;
import toolbox.download.SaveCallback;

/**
 * Replacement for the renamed download library's request under the name the toolbox sheet uses:
 * hands the download on to the one replacement downloader (PelsaNia.O00oou165O00oou4c2u165.O0oo0u174O0oo0u1009u174.oOooOu119oOooOu1051u119).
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
        oOooOu119oOooOu1051u119 request = new oOooOu119oOooOu1051u119(info);
        request.O0oOoųO0oOoৈų = startListener;
        request.O0oo0ŴO0oo0ဉŴ = pauseListener;
        request.O0o0oůO0o0oͻů = progressListener;
        request.oOOooşoOOooವş(new DownloadCallback() {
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
