/*
 * Base for drawables that draw with the shared anti-aliased paint. Subclasses supply draw using
 * that paint, while alpha and colour filter changes are applied to it here, each followed by a
 * redraw.
 */
package app.ui.graphics.res.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Drawable that paints with one shared Paint; alpha and colour filter go on that paint.
 */
public abstract class BaseDrawable extends Drawable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        // invalidateSelf asks the host to redraw, so the new alpha shows at once.
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported for every state, since anti-aliased edges and any alpha below 255 leave partly
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
