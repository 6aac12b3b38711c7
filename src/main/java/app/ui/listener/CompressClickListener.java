/*
 * Handles the compress button. With no source bitmap loaded it shows a red prompt and stops.
 * Otherwise it compresses the source file to JPEG at the seek bar's quality into a fixed folder
 * under the base storage directory. The result then replaces the preview image and the size text,
 * and a green dialog reports the saved path. Last, the activity's shared uploader is run on that
 * folder. An exception at any of these steps shows a red failure dialog instead.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.ralverel.tool.TpysActivity;

import app.ui.listeners.imageprocess.Worker;
import app.util.file.StorageUtils;
import app.widget.dialog.MessageDialog;

public final class CompressClickListener implements View.OnClickListener {
    public final TpysActivity activity;

    @Override
    public final void onClick(View view) {
        // Only sourceBitmap is tested here, and sourceFile is read below without its own check.
        if (this.activity.sourceBitmap == null) {
            MessageDialog dialog = MessageDialog.create(this.activity);
            dialog.setTitle("温馨提示");
            dialog.setMessage("请先选择图片");
            dialog.setColor(Color.parseColor("#F44336"));
            dialog.show();
        } else {
            try {
                String name = this.activity.sourceFile.getName();
                TpysActivity.Compressor compressor = new TpysActivity.Compressor(this.activity);
                // Width and height are taken from the loaded bitmap, so the output keeps the
                // source's pixel size, and quality is the seek bar's progress value.
                compressor.width = this.activity.sourceBitmap.getWidth();
                compressor.height = this.activity.sourceBitmap.getHeight();
                compressor.quality = this.activity.qualitySeek.getProgress();
                compressor.format = Bitmap.CompressFormat.JPEG;
                compressor.fileName = name;
                compressor.destDir = StorageUtils.getBaseDir().concat("/馒头宝/图片压缩/");
                TpysActivity activity = this.activity;
                // The returned file is kept on the activity, and the preview and size lines below
                // read from it.
                activity.compressedFile = compressor.compress(activity.sourceFile);
                this.activity.previewView.setImageBitmap(BitmapFactory.decodeFile(this.activity.compressedFile.getAbsolutePath()));
                this.activity.sizeText.setText(String.format("Size : %s", this.activity.formatSize(this.activity.compressedFile.length())));
                MessageDialog dialog = MessageDialog.create(this.activity);
                dialog.setTitle("压缩成功");
                dialog.setMessage("已保存到：".concat(StorageUtils.getBaseDir().concat("/馒头宝/图片压缩/").concat(name)));
                dialog.setColor(Color.parseColor("#4CAF50"));
                dialog.show();
                // The uploader is created only on the first successful compression and kept on the
                // activity, so later clicks reuse the same instance.
                if (this.activity.uploader == null) {
                    this.activity.uploader = new Worker(this.activity);
                }
                this.activity.uploader.execute(StorageUtils.getBaseDir().concat("/馒头宝/图片压缩/"), "image/*");
            } catch (Exception e) {
                // This dialog has a title and colour but no message, so the exception's details
                // are not shown.
                MessageDialog.create(this.activity).setTitle("压缩失败").setColor(Color.parseColor("#F44336")).show();
            }
        }

    }

    public CompressClickListener(TpysActivity tpysActivity) {
        this.activity = tpysActivity;
    }

}
