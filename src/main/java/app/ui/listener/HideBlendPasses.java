/*
 * Per-pixel writers for the hide-image blend. Each pass gets one pixel's coordinates and channels
 * through EventFactory.write and stores a new ARGB value in the shared int array dst, whose rows
 * are dsw pixels wide. Because the inputs are gray, r is read as the pixel's gray level and is
 * compared with the red channel of src at the same spot.
 */
package app.ui.listener;

import android.graphics.Bitmap;
import android.graphics.Color;

import toolkit.imaging.TextBuilder.ImageProcessTask.BitmapAlphaWriter;
import toolkit.imaging.TextBuilder.ImageProcessTask.EventFactory;
import toolkit.imaging.TextBuilder.ImageProcessTask.GrayscalePixelWriter;

/**
 * The five pixel passes of HideBlendThread. With light gray A (128..255) and dark gray B (0..127)
 * the result has alpha 255 - A + B and gray B * 255 / alpha: over white it shows A, over black B.
 */
public final class HideBlendPasses {

    /** Pass 1: gray. */
    public static final class GrayPass implements EventFactory {
        final GrayscalePixelWriter writer;

        public GrayPass(int[] dst, int dsw) {
            writer = new GrayscalePixelWriter(dst, dsw);
        }

        @Override
        public void write(int x, int y, int a, int r, int g, int b) {
            writer.write(x, y, a, r, g, b);
        }
    }

    /** Pass 2: the alpha 255 - A + B as an opaque gray (A from the pixel, B from src). */
    public static final class AlphaPass implements EventFactory {
        final Bitmap src;
        final int[] dst;
        final int dsw;

        public AlphaPass(Bitmap src, int[] dst, int dsw) {
            this.src = src;
            this.dst = dst;
            this.dsw = dsw;
        }

        @Override
        public void write(int x, int y, int a, int r, int g, int b) {
            // Example: pixel gray A = 200 and src gray B = 50 give 255 - 200 + 50 = 105; the clamp
            // caps cases where B is above A at 255.
            int alpha = Math.max(0, Math.min(255, 255 - r + Color.red(src.getPixel(x, y))));
            // Indexing is row-major: with dsw = 100 the pixel (3, 2) lands at index 203, so x must
            // stay below dsw.
            dst[y * dsw + x] = Color.rgb(alpha, alpha, alpha);
        }
    }

    /** Pass 3: the gray becomes the alpha of black. */
    public static final class AlphaToBlackPass implements EventFactory {
        final int[] dst;
        final int dsw;

        public AlphaToBlackPass(int[] dst, int dsw) {
            this.dst = dst;
            this.dsw = dsw;
        }

        @Override
        public void write(int x, int y, int a, int r, int g, int b) {
            // The gray from the alpha pass becomes the alpha of pure black, so 105 gives a black
            // of about 41 percent opacity.
            dst[y * dsw + x] = Color.argb(r, 0, 0, 0);
        }
    }

    /** Pass 4: the gray B * 255 / alpha (alpha from the pixel's gray, B from src). */
    public static final class GrayOverAlphaPass implements EventFactory {
        final Bitmap src;
        final int[] dst;
        final int dsw;

        public GrayOverAlphaPass(Bitmap src, int[] dst, int dsw) {
            this.src = src;
            this.dst = dst;
            this.dsw = dsw;
        }

        @Override
        public void write(int x, int y, int a, int r, int g, int b) {
            // Continuing the example, alpha 105 and B = 50 give 50 * 255 / 105 = 121 in integer
            // math, and 121 at alpha 105 shows about 200 over white and 50 over black. When r = 0
            // the result is 0, which avoids dividing by zero, and min caps values above 255.
            int gray = r == 0 ? 0 : Math.min(255, Color.red(src.getPixel(x, y)) * 255 / r);
            dst[y * dsw + x] = Color.rgb(gray, gray, gray);
        }
    }

    /** Pass 5: the pixel's gray under the alpha of src (BitmapAlphaWriter). */
    public static final class ApplyAlphaPass implements EventFactory {
        final BitmapAlphaWriter writer;

        public ApplyAlphaPass(Bitmap src, int[] dst, int dsw) {
            writer = new BitmapAlphaWriter(src, dst, dsw);
        }

        @Override
        public void write(int x, int y, int a, int r, int g, int b) {
            writer.write(x, y, a, r, g, b);
        }
    }
}
