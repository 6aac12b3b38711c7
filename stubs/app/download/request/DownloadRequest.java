package app.download.request;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.event.ActionCallback;
import common.download.DownloadCallback;
import common.download.HttpCallback;
import common.download.ProgressCallback;
import common.download.ProgressInfo;
import core.callback.PauseCallback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import sdk.HttpClientHelper.Downloader.core.HostRedirect;

/**
 * Replacement for the download library's DownloadRequest (not on Maven Central): fetches the
 * builder's address with okhttp (through HostRedirect) on a worker thread into dirPath/fileName,
 * and calls the start, progress and end listeners on the main thread. The field names are the
 * library's, which the app's code sets.
 */
public class DownloadRequest {
    public final DownloadRequestBuilder builder;
    /** Start listener. */
    public ActionCallback onStartOrResumeListener;
    /** Pause listener; this replacement has no pause. */
    public PauseCallback onPauseListener;
    /** Progress listener. */
    public ProgressCallback onProgressListener;

    public DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    /** Starts the download; listener hears of its end. */
    public void start(DownloadCallback listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            if (onStartOrResumeListener != null) main.post(onStartOrResumeListener::onAction);
            File dir = new File(builder.dirPath);
            dir.mkdirs();
            Request request = HostRedirect.redirect(new Request.Builder().url(builder.url).build());
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                long total = response.body().contentLength();
                long current = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream();
                     OutputStream out = new FileOutputStream(new File(dir, builder.fileName))) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        ProgressInfo progress = new ProgressInfo(current, total);
                        if (onProgressListener != null && total > 0) main.post(() -> onProgressListener.onProgress(progress));
                    }
                }
                main.post(listener::onDownloadComplete);
            } catch (Exception e) {
                main.post(() -> listener.onDownloadError(new HttpCallback(e)));
            }
        }).start();
    }
}
