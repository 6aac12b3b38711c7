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

/**
 * Saves a bitmap as a PNG, has the media scanner index it, then shows the saved path.
 * HtmlUtils.httpClient is dismissed on both outcomes.
 */
public class SaveBitmapRunnable implements Runnable {
    public final WebImageLoader$1$1 owner;
    public final Bitmap bitmap;

    public SaveBitmapRunnable(WebImageLoader$1$1 o, Bitmap bitmap) {
        owner = o;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        WytpActivity activity = owner.this$1.this$0.holder.this$0;
        // The file name holds only the time of day, e.g. Image-14-05-09.png, so a save in the same
        // second reuses the name.
        String path = HtmlUtils.saveBitmap(bitmap, "/馒头宝/网页图片提取/", MiscUtils.newBuilder("Image-").append(new SimpleDateFormat("HH-mm-ss").format(new Date())).append(".png").toString());
        // A null path means nothing was written, so only the dismiss runs.
        if (path != null) {
            // Let the media scanner index the saved file before reporting success.
            MediaScannerConnection.scanFile(owner.this$1.this$0.holder.this$0, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String s, Uri uri) {
                    Intent intent = MiscUtils.createViewIntent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                    owner.this$1.this$0.holder.this$0.sendBroadcast(intent);
                    HtmlUtils.httpClient.dismiss();
                    MessageDialog dialog = MessageDialog.create(owner.this$1.this$0.holder.this$0);
                    MiscUtils.showMessage(MiscUtils.prepareMessage(dialog, "保存成功", "已保存到："), path, dialog, "#4CAF50");
                }
            });
        } else {
            HtmlUtils.httpClient.dismiss();
        }
    }
}
