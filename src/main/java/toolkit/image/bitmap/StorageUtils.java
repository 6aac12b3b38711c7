/*
 * Pixel operations for the image tools, working on Android bitmaps. Each one copies the pixels
 * into an int array with getPixels. The in-place ones (preprocessBitmap, adjustBitmap) write back
 * with setPixels and so need a mutable bitmap, such as the ones loadBitmap and scaleBitmap return.
 * blur, sketch and pixelate return new mutable ARGB_8888 copies instead. blur and sketch share one
 * box-blur routine, and toFile turns a picked Uri into a readable file.
 */
package toolkit.image.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import android.database.Cursor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.ralverel.tool.HideActivity;

import app.ui.listener.TaskBinder;
import toolkit.imaging.TextBuilder.ImageProcessTask.EventFactory;

/** Bitmap operations of the image tools. */
public class StorageUtils {

    /** Reads a picked image as a mutable ARGB_8888 bitmap, or null when it can't be decoded. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inMutable = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            // inMutable lets the in-place operations write back into the result; decodeStream
            // returns null for data it cannot decode.
            return BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** A mutable copy of bitmap scaled to w x h. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        // The copy guarantees a mutable ARGB_8888 result whatever createScaledBitmap returns.
        return Bitmap.createScaledBitmap(bitmap, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** Shows the progress (0..1) in the screen's progress bar (0..100). */
    public static void setProgress(TaskBinder task, float progress) {
        HideActivity activity = task.thread.activity;
        // View updates must run on the UI thread, so the call is posted there; a progress of 0.456
        // is shown as 46.
        activity.runOnUiThread(() -> activity.progressBar.setProgress(Math.round(progress * 100)));
    }

    /** Turns the bitmap to gray in place. */
    public static void preprocessBitmap(Bitmap bitmap) {
        mapGray(bitmap, 0, 255);
    }

    /** Squeezes the gray levels in place into the upper (lighten) or lower half. */
    public static void adjustBitmap(Bitmap bitmap, boolean lighten) {
        // Example: an average of 100 becomes 128 + 100 * 127 / 255 = 177 when lightening and 49
        // when darkening; an average of 255 becomes 255 and 127.
        if (lighten) mapGray(bitmap, 128, 255);
        else mapGray(bitmap, 0, 127);
    }

    /** Hands every pixel of the bitmap to op. */
    public static void applyPixelOp(Bitmap bitmap, EventFactory op) {
        // Pixels are read once and handed over in row-major order. Nothing is written back, so any
        // output comes from op itself.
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
            // The division by 3 happens before the scaling, and every step truncates: for R, G, B
            // = 10, 20, 31, the sum 61 / 3 gives 20, and with the range 0..255 the gray stays 20.
            int g = low + (Color.red(c) + Color.green(c) + Color.blue(c)) / 3 * (high - low) / 255;
            pixels[i] = Color.rgb(g, g, g);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** A box blur of the given radius, three passes each way (close to a Gaussian), as a new bitmap. */
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        blurPixels(pixels, w, h, radius);
        // createBitmap from an int array gives an immutable bitmap, and copy makes it mutable. A
        // radius of 0 gives n = 1 and leaves the picture unchanged.
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    /** A pencil sketch: the gray colour-dodged by its blurred negative, so flat areas turn white. */
    public static Bitmap sketch(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] gray = new int[w * h], negative = new int[w * h];
        bitmap.getPixels(gray, 0, w, 0, 0, w, h);
        for (int i = 0; i < gray.length; i++) {
            int c = gray[i];
            gray[i] = (Color.red(c) + Color.green(c) + Color.blue(c)) / 3;
            negative[i] = Color.rgb(255 - gray[i], 255 - gray[i], 255 - gray[i]);
        }
        // The blur radius is one percent of the longer side, with a minimum of 1: 1080 x 1920
        // gives 19.
        blurPixels(negative, w, h, Math.max(1, Math.max(w, h) / 100));
        for (int i = 0; i < gray.length; i++) {
            int n = Color.red(negative[i]);
            // Colour dodge: where the blurred negative n equals 255 - gray (a flat area), the
            // result is 255. At an edge, gray 100 with n 120 gives 100 * 255 / 135 = 188. n == 255
            // is handled first, which avoids dividing by zero.
            int v = n == 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - n));
            negative[i] = Color.rgb(v, v, v);
        }
        return Bitmap.createBitmap(negative, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static void blurPixels(int[] pixels, int w, int h, int radius) {
        int[] tmp = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            // The first call blurs rows from pixels into tmp (w pixels one apart, rows w apart).
            // The second blurs columns back into pixels (h pixels w apart, columns one apart).
            // After three rounds the result is in pixels.
            boxBlur(pixels, tmp, h, w, w, 1, radius);
            boxBlur(tmp, pixels, w, h, 1, w, radius);
        }
    }

    /** Averages each of the lines (start line * lineStep, len pixels step apart) over 2r+1 pixels, edges repeated. */
    private static void boxBlur(int[] src, int[] dst, int lines, int len, int lineStep, int step, int r) {
        int n = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int start = l * lineStep;
            int[] sum = new int[4];
            // The first window is [-r, r], with indices clamped into the line, so the first pixel
            // counts r + 1 times (for r = 1: p0 + p0 + p1). The running sum keeps the cost per
            // pixel the same for any radius.
            for (int k = -r; k <= r; k++) add(sum, src[start + Math.max(0, Math.min(k, len - 1)) * step], 1);
            for (int i = 0; i < len; i++) {
                // dst[i] is written before the window slides, so it uses [i - r, i + r]. Adding
                // pixel i + r + 1 and removing pixel i - r then moves the window to i + 1; with r
                // = 1, p0 + p0 + p1 becomes p0 + p1 + p2.
                dst[start + i * step] = Color.argb(sum[0] / n, sum[1] / n, sum[2] / n, sum[3] / n);
                add(sum, src[start + Math.min(i + r + 1, len - 1) * step], 1);
                add(sum, src[start + Math.max(i - r, 0) * step], -1);
            }
        }
    }

    private static void add(int[] sum, int c, int sign) {
        sum[0] += sign * Color.alpha(c);
        sum[1] += sign * Color.red(c);
        sum[2] += sign * Color.green(c);
        sum[3] += sign * Color.blue(c);
    }

    /** Pixelates: each block x block square takes the colour of its top-left pixel, as a new bitmap. */
    public static Bitmap pixelate(Bitmap bitmap, int block) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int y = 0; y < h; y++) {
            // Works in place: a block's top-left pixel maps to itself and is visited before the
            // rest of its block, so the other pixels copy its unchanged value. With block 4, the
            // pixel at x 9, y 6 takes the colour at x 8, y 4. A block of 0 throws
            // ArithmeticException.
            for (int x = 0; x < w; x++) pixels[y * w + x] = pixels[y / block * block * w + x / block * block];
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The picked image as a file: a file Uri as it is, any other copied into the cache under its shown name. */
    public static File toFile(Context context, Uri uri) throws IOException {
        // A file Uri is returned without copying, so the result points at the original file.
        if ("file".equals(uri.getScheme())) return new File(uri.getPath());
        String name = uri.getLastPathSegment();
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            // When the query returns a row, the provider's display name replaces the last path
            // segment.
            if (cursor != null && cursor.moveToFirst()) name = cursor.getString(0);
        }
        // Picks that share a display name overwrite each other in the cache directory.
        File file = new File(context.getCacheDir(), name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
