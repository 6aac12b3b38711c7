/*
 * Saves a bitmap as a PNG in the app's wallpaper folder, has the media scanner index it and shows
 * the user the saved path. The loading indicator is dismissed in both cases: after the scan on
 * success, and right away when saving returns no path.
 */
package app.ui.listener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.common.utils.misc.MiscUtils;
import toolbox.ui.tools.listener.HtmlUtils;
import app.widget.dialog.MessageDialog;

/**
 * 保存壁纸任务
 */
public class SaveWallpaperTask implements Runnable {
    public final Bitmap bitmap;
    public final WallpaperPreview owner;

    public SaveWallpaperTask(WallpaperPreview owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // The name uses only the time of day, e.g. Image-14-05-09.png, so two saves in the same
        // second get the same name.
        String name = new StringBuilder("Image-").append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png").toString();
        String savePath = HtmlUtils.saveBitmap(bitmap, "/馒头宝/壁纸大全/", name);
        
        // A null path means nothing was saved, so no scan or success dialog follows.
        if (savePath != null) {
            MediaScannerConnection.scanFile(owner.activity, new String[] {savePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri contentUri = uri;
                        mediaScanIntent.setData(contentUri);
                        owner.activity.sendBroadcast(mediaScanIntent);
                        HtmlUtils.httpClient.dismiss();
                        final MessageDialog popup = MessageDialog.create(owner.activity);
                        MiscUtils.showCommentDialog(MiscUtils.setAlertTitleAndReturnBuilder(popup, "保存成功", "已保存到："), savePath, popup, "#4CAF50");
                    }
                });
        } else {
            HtmlUtils.httpClient.dismiss();
        }
    }
}
