/*
 * Stores one pixel into a row-major array at y*dsw+x. The alpha it is given is ignored; alpha is
 * read from src at the same x,y instead, so src must cover every coordinate that is written.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class BitmapAlphaWriter implements EventFactory {

    public final Bitmap src;
    public final int[] dst;
    public final int dsw;

    public BitmapAlphaWriter(Bitmap src, int[] dst, int dsw) {
        this.src = src;
        this.dst = dst;
        this.dsw = dsw;
    }

    @Override
    public final void write(int x, int y, int a, int r, int g, int b) {
        int alpha = Color.alpha(src.getPixel(x, y));
        dst[y * dsw + x] = Color.argb(alpha, r, g, b);
    }

}
