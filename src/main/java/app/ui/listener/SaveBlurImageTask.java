/*
 * Saves the bitmap shown in the blur activity's image view as a PNG named by the current time,
 * then asks the media scanner to index it. When the scan completes it broadcasts a scanner intent,
 * dismisses the loading indicator and shows a dialog with the saved path; if no path comes back,
 * only the indicator is dismissed.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.BlurActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

public class SaveBlurImageTask implements Runnable {

    public final BlurActivity blurActivity;

    public SaveBlurImageTask(BlurActivity blurActivity) {
        this.blurActivity = blurActivity;
    }

    @Override
    public void run() {
            // The path is kept on the activity so the scan callback can read it later; the cast
            // assumes the view holds a BitmapDrawable. Names carry only hours, minutes and
            // seconds, e.g. Image-14-05-09.png, so two saves in the same second get the same name.
            blurActivity.savedPath = HtmlUtils.saveBitmap(
                    ((BitmapDrawable) blurActivity.imageView.getDrawable()).getBitmap(),
                "/馒头宝/毛玻璃图片生成/",
                MiscUtils.newStringBuilder("Image-").append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png")
                    .toString());

            // A null path skips the scan and the success dialog altogether.
            if (blurActivity.savedPath != null) {
                MediaScannerConnection.scanFile(blurActivity,
                    new String[]{blurActivity.savedPath},
                    null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent scanIntent = MiscUtils.createViewIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            blurActivity.sendBroadcast(scanIntent);
                            // The indicator is dismissed only once scanning has finished, so it
                            // stays up during indexing; the else branch dismisses it when there is
                            // nothing to scan.
                            HtmlUtils.httpClient.dismiss();
                            MessageDialog alertDialog = MessageDialog.create(blurActivity);
                            StringBuilder message = MiscUtils.setAlertTitleAndReturnBuilder(alertDialog, "保存成功", "已保存到：");
                            MiscUtils.showCommentDialog(message, blurActivity.savedPath, alertDialog, "#4CAF50");
                        }
                    });
            } else {
                HtmlUtils.httpClient.dismiss();
            }
        }
}
