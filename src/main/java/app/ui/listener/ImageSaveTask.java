/*
 * Writes the bitmap through HtmlUtils.saveBitmap. Once the media scanner reports back, it
 * broadcasts the scan intent, dismisses HtmlUtils.httpClient and shows the saved path. activity,
 * relDir and bitmap are fixed at construction.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Saves a loaded list image as &lt;root&gt;relDir/Image-HH-mm-ss.png, has it scanned, then closes the
 * loading dialog and shows the banner; on failure only the loading dialog closes.
 */
public class ImageSaveTask implements Runnable {
    public final Activity activity;
    public final String relDir;
    public final Bitmap bitmap;

    public ImageSaveTask(Activity activity, String relDir, Bitmap bitmap) {
        this.activity = activity;
        this.relDir = relDir;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The name has one-second resolution and no date, for example Image-09-30-15.png, so two
        // saves in the same second get the same name.
        final String path = HtmlUtils.saveBitmap(bitmap, relDir, MiscUtils.newStringBuilder("Image-")
                .append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png").toString());
        // A null path is treated as a failed save: only the dialog is dismissed, and no scan or
        // banner follows.
        if (path == null) {
            HtmlUtils.httpClient.dismiss();
            return;
        }
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String scannedPath, Uri uri) {
                // The broadcast carries the URI the scanner returned; the dismiss and the banner
                // wait for this callback, so they appear only after the scan.
                activity.sendBroadcast(MiscUtils.createViewIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                HtmlUtils.httpClient.dismiss();
                MessageDialog builder = MessageDialog.create(activity);
                MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(builder, "保存成功", "已保存到："), path, builder, "#4CAF50");
            }
        });
    }
}
