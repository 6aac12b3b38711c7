/*
 * Writes the pixel as gray, using the channel mean by integer division with alpha kept. For
 * example, r=10, g=20, b=31 gives 61/3=20.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.Color;

/**
 * 灰度染色
 */
public final class GrayscalePixelWriter implements EventFactory {

    public final int[] dst;
    public final int dsw;

    public GrayscalePixelWriter(int[] dst, int dsw) {
        this.dst = dst;
        this.dsw = dsw;
    }

    @Override
    public final void write(int x, int y, int a, int r, int g, int b) {
        int gray = (r + g + b) / 3;
        dst[y * dsw + x] = Color.argb(a, gray, gray, gray);
    }

}
