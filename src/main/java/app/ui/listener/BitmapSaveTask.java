/*
 * Writes a bitmap as a PNG through HtmlUtils.saveBitmap, then asks the media scanner to index the
 * saved file. When the scan completes, it broadcasts a scan intent for the URI, dismisses
 * HtmlUtils.httpClient and shows a dialog with the saved path. Each step reaches the activity
 * through callback.listener.owner.adapter.activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.TxxqActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;
import app.common.utils.misc.MiscUtils;

// Background task that saves a Bitmap to disk and scans it to the media store
public class BitmapSaveTask implements Runnable {

    public final SaveImageTarget callback;
    public final Bitmap bitmap;

    public BitmapSaveTask(SaveImageTarget callback, Bitmap bitmap) {
        this.callback = callback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final TxxqActivity activity = callback.listener.owner.adapter.activity;
        // The file name comes from the current time, so a save at 14:05:09 becomes
        // Image-14-05-09.png; two saves in the same second get the same name.
        String savedPath = HtmlUtils.saveBitmap(bitmap,
                "/\u9992\u5934\u5b9d/\u5934\u50cf\u5927\u5168/",
                MiscUtils.newStringBuilder("Image-")
                        .append(new SimpleDateFormat("HH-mm-ss").format(new Date()))
                        .append(".png").toString());
        // A null path counts as failure: no scan and no dialog, only the dismiss below.
        if (savedPath != null) {
            final String path = savedPath;
            MediaScannerConnection.scanFile(callback.listener.owner.adapter.activity,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String scannedPath, Uri uri) {
                            Intent intent = MiscUtils.createViewIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            callback.listener.owner.adapter.activity.sendBroadcast(intent);
                            HtmlUtils.httpClient.dismiss();
                            MessageDialog builder = MessageDialog.create(callback.listener.owner.adapter.activity);
                            MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(builder,
                                    "\u4fdd\u5b58\u6210\u529f",
                                    "\u5df2\u4fdd\u5b58\u5230\uff1a"), path, builder, "#4CAF50");
                        }
                    });
            // Returning here means the dismiss below runs only for a failed save; on success it
            // happens inside the scan callback.
            return;
        }
        HtmlUtils.httpClient.dismiss();
    }
}
