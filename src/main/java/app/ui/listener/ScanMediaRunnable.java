/*
 * Finishes an image save by dismissing the shared HtmlUtils.httpClient dialog. It then asks the
 * media scanner to index the activity's savePath and reports completion to a
 * MediaScanCompletedListener built on the same adapter.
 */
package app.ui.listener;

import android.media.MediaScannerConnection;

import toolbox.ui.tools.listener.HtmlUtils;

import com.ralverel.tool.BqbActivity;

import java.util.Objects;

public final class ScanMediaRunnable implements Runnable {
    public final BqbActivity.ImageAdapter activity;

    @Override
    public final void run() {
        BqbActivity.ImageAdapter adapter = this.activity;
        Objects.requireNonNull(adapter);
        HtmlUtils.httpClient.dismiss();
        MediaScannerConnection.scanFile(adapter.activity, new String[]{adapter.activity.savePath}, null, new MediaScanCompletedListener(adapter));
    }

    public ScanMediaRunnable(BqbActivity.ImageAdapter adapter) {
        this.activity = adapter;
    }
}
