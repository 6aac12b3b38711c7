/*
 * Loads the bitmap named by activity.imagePath and runs StorageUtils.preprocessBitmap on it. The
 * same bitmap object is then shown and saved, and its path is kept in activity.savedPath for the
 * success banner.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.TphbActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;
import toolkit.image.bitmap.StorageUtils;

/** Turns the picked picture black-and-white, shows it and saves it under 图片黑白 (off the UI thread). */
public class ImageUploadTask implements Runnable {

    public final TphbActivity activity;

    public ImageUploadTask(TphbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = StorageUtils.loadBitmap(activity, Uri.parse(activity.imagePath));
        // A picture that cannot be loaded shows nothing, and only the dialog is dismissed.
        if (bitmap == null) {
            HtmlUtils.httpClient.dismiss();
            return;
        }
        StorageUtils.preprocessBitmap(bitmap);
        // Views may only be touched on the UI thread, so the image is posted there; saving carries
        // on here without waiting for it.
        activity.runOnUiThread(() -> activity.imageView.setImageBitmap(bitmap));
        // savedPath lives on the activity, so a failed save replaces an earlier path with null.
        activity.savedPath = HtmlUtils.saveBitmap(bitmap, "/馒头宝/图片黑白/",
                "Image-" + new SimpleDateFormat("HH-mm-ss").format(new Date()) + ".png");
        if (activity.savedPath == null) {
            HtmlUtils.httpClient.dismiss();
            return;
        }
        // The dialog is dismissed only inside the scan callback, so it stays up until the scan is
        // done.
        MediaScannerConnection.scanFile(activity, new String[]{activity.savedPath}, null, (path, uri) -> {
            HtmlUtils.httpClient.dismiss();
            MessageDialog dialog = MessageDialog.create(activity);
            MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(dialog, "保存成功", "已保存到："),
                    activity.savedPath, dialog, "#4CAF50");
        });
    }
}
