/*
 * Saves the picture shown in TpyjActivity. The bitmap comes from imageView's drawable and goes
 * through HtmlUtils.saveBitmap under a time-of-day name. The resulting path is kept in
 * tpyjActivity.savedPath, which the scan callback reads again for the success message.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.ralverel.tool.TpyjActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import app.widget.dialog.MessageDialog;
import toolbox.ui.tools.listener.HtmlUtils;

/** Saves the shown picture under 馒头宝/Tpyj, has it scanned and shows where it went (off the UI thread). */
public class SaveTpyjImageTask implements Runnable {

    public final TpyjActivity tpyjActivity;

    public SaveTpyjImageTask(TpyjActivity tpyjActivity) {
        this.tpyjActivity = tpyjActivity;
    }

    @Override
    public void run() {
        // The drawable must be a BitmapDrawable; any other type throws ClassCastException here,
        // before anything is saved or dismissed.
        tpyjActivity.savedPath = HtmlUtils.saveBitmap(
                ((BitmapDrawable) tpyjActivity.imageView.getDrawable()).getBitmap(), "/馒头宝/Tpyj/",
                MiscUtils.newStringBuilder("Image-").append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png")
                        .toString());
        // A null path means the save failed; the else branch only dismisses the dialog and does
        // not scan.
        if (tpyjActivity.savedPath != null) {
            MediaScannerConnection.scanFile(tpyjActivity, new String[]{tpyjActivity.savedPath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            // The scan-file action is sent with the URI the scanner reported.
                            Intent scanIntent = MiscUtils.createViewIntent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
                            tpyjActivity.sendBroadcast(scanIntent);
                            // The dismiss waits for the scan to complete, so the dialog stays up
                            // throughout the scan.
                            HtmlUtils.httpClient.dismiss();
                            MessageDialog alertDialog = MessageDialog.create(tpyjActivity);
                            StringBuilder message = MiscUtils.setAlertTitleAndReturnBuilder(alertDialog, "保存成功", "已保存到：");
                            MiscUtils.showCommentDialog(message, tpyjActivity.savedPath, alertDialog, "#4CAF50");
                        }
                    });
        } else {
            HtmlUtils.httpClient.dismiss();
        }
    }
}
