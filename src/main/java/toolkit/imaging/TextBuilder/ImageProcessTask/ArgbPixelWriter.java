/*
 * Stores one pixel into a row-major int array at y*dsw+x. Alpha passes through unchanged, while r,
 * g and b are used as indexes into palette rather than as channel values.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import android.graphics.Color;

/**
 * ARGB 输出
 */
public final class ArgbPixelWriter implements EventFactory {

    public final int[] dst;
    public final int dsw;
    public final int[] palette;

    public ArgbPixelWriter(int[] dst, int dsw, int[] palette) {
        this.dst = dst;
        this.dsw = dsw;
        this.palette = palette;
    }

    @Override
    public final void write(int x, int y,int a, int r, int g, int b) {
        dst[y * dsw + x] = Color.argb(a, palette[r], palette[g], palette[b]);
    }

}
