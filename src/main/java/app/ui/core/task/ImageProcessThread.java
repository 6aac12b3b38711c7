/*
 * Must be started with start() so the compression and decoding run off the main thread; only the
 * image update and the dismiss go back to the UI thread.
 */
package app.ui.core.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ralverel.tool.LowActivity;

import java.io.ByteArrayOutputStream;

import toolbox.ui.tools.listener.HtmlUtils;

/**
 * Makes LowActivity's picture low quality off the main thread (a JPEG at quality 5, read back),
 * then shows it and closes the loading dialog.
 */
public class ImageProcessThread extends Thread {
    public final LowActivity activity;

    public ImageProcessThread(LowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 5 out of 100 throws away most detail, and JPEG also drops any transparency.
        activity.selectedImage.compress(Bitmap.CompressFormat.JPEG, 5, out);
        byte[] jpeg = out.toByteArray();
        // Decoding the bytes back gives the degraded pixels as a Bitmap the image view can show.
        Bitmap result = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // Views may only be changed on the UI thread, hence the hand-off.
        activity.runOnUiThread(() -> {
            activity.imageView.setImageBitmap(result);
            HtmlUtils.httpClient.dismiss();
        });
    }
}
