/*
 * Saves a bitmap as a time-stamped PNG through HtmlUtils.saveBitmap, asks the media scanner to
 * index it, then dismisses the progress indicator held by HtmlUtils.httpClient and shows a success
 * dialog with the saved path. The activity is reached through owner.holder, so the loader and its
 * holder must still reference it when this runs.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.WytpActivity;

import app.common.utils.misc.MiscUtils;
import toolbox.ui.tools.listener.HtmlUtils;
import app.widget.dialog.MessageDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveBitmapRunnable implements Runnable {
    public final WebImageLoader owner;
    public final Bitmap bitmap;

    public SaveBitmapRunnable(WebImageLoader o, Bitmap bitmap) {
        owner = o;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        WytpActivity activity = owner.holder.activity;
        // The name uses only hour, minute and second, for example Image-14-05-09.png, so two saves
        // within the same second produce the same name.
        String path = HtmlUtils.saveBitmap(bitmap, "/馒头宝/网页图片提取/", MiscUtils.newStringBuilder("Image-").append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png").toString());
        if (path != null) {
            // Let the media scanner index the saved file before reporting success.
            MediaScannerConnection.scanFile(owner.holder.activity, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                    // The scanned file's URI is broadcast again as a scan request once indexing
                    // completes.
                    Intent intent = MiscUtils.createViewIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    owner.holder.activity.sendBroadcast(intent);
                    HtmlUtils.httpClient.dismiss();
                    MessageDialog dialog = MessageDialog.create(owner.holder.activity);
                    MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(dialog, "保存成功", "已保存到："), path, dialog, "#4CAF50");
                }
            });
        } else {
            // When saving returns null, no dialog appears; only the progress indicator is closed.
            HtmlUtils.httpClient.dismiss();
        }
    }
}
