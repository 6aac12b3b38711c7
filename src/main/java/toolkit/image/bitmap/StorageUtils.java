package toolkit.image.bitmap;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import java.io.InputStream;

import app.ui.listener.TaskBinder;
import toolbox.ui.tools.listener.HtmlUtils;
import toolkit.imaging.TextBuilder.ImageProcessTask.EventFactory;

/** Bitmap operations of the image tools. */
public class StorageUtils {

    /** Reads a picked image as a mutable ARGB_8888 bitmap, or null when it can't be decoded. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A mutable copy of bitmap scaled to w x h. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** Shows the progress (0..1) as a percentage in the loading dialog. */
    public static void setProgress(TaskBinder task, float progress) {
        final String text = Math.round(progress * 100) + "%";
        task.thread.activity.runOnUiThread(() -> ((ProgressDialog) HtmlUtils.httpClient).setMessage(text));
    }

    /** Turns the bitmap to gray in place. */
    public static void preprocessBitmap(Bitmap bitmap) {
        mapGray(bitmap, 0, 255);
    }

    /** Squeezes the gray levels in place into the upper (lighten) or lower half. */
    public static void adjustBitmap(Bitmap bitmap, boolean lighten) {
        if (lighten) mapGray(bitmap, 128, 255);
        else mapGray(bitmap, 0, 127);
    }

    /** Hands every pixel of the bitmap to op. */
    public static void applyPixelOp(Bitmap bitmap, EventFactory op) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = pixels[y * w + x];
                op.write(x, y, Color.alpha(c), Color.red(c), Color.green(c), Color.blue(c));
            }
        }
    }

    /** Gray (r+g+b)/3 of each pixel mapped linearly onto low..high, opaque. */
    private static void mapGray(Bitmap bitmap, int low, int high) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int g = low + (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 * (high - low) / 255;
            pixels[i] = Color.rgb(g, g, g);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }
}
