/*
 * Checks WatermarkDrawer on a white 400×300 image. Plain text lands in the top-left corner, tiling
 * spreads it over the whole image, and the text's alpha is blended only once. The source bitmap
 * keeps its pixels throughout. Each result is read from the drawer's output field by finding the
 * darkest red channel in a region.
 */
package app.watermark.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

import app.watermark.core.model.Anchor;
import app.watermark.core.model.WatermarkText;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkDrawerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap white() {
        // White makes any drawn text show up as a red channel below 255.
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        return b;
    }

    private static WatermarkText text(int alpha) {
        WatermarkText t = new WatermarkText("WM");
        t.textSize = 60;
        t.alpha = alpha;
        return t;
    }

    /** Darkest red channel in the given area; 255 means untouched white. */
    private static int darkest(Bitmap b, int x0, int y0, int x1, int y1) {
        int min = 255;
        for (int y = y0; y < y1; y++)
            for (int x = x0; x < x1; x++)
                min = Math.min(min, Color.red(b.getPixel(x, y)));
        return min;
    }

    @Test
    public void drawsPlainTextAtTheTopLeftOrTilesItOverTheImage() {
        Bitmap source = white();
        Bitmap plain = new WatermarkDrawer(context, source, null, null, text(255), null, false).output;
        assertTrue(darkest(plain, 0, 0, 150, 100) < 50);
        assertEquals(255, darkest(plain, 200, 150, 400, 300));
        // The source is still white, so the text was drawn into a separate output bitmap.
        assertEquals(255, darkest(source, 0, 0, 400, 300));

        // The last constructor argument switches tiling on.
        Bitmap tiled = new WatermarkDrawer(context, white(), null, null, text(255), null, true).output;
        assertTrue(darkest(tiled, 200, 150, 400, 300) < 50);
    }

    @Test
    public void textAlphaIsAppliedOnce() {
        Bitmap out = new WatermarkDrawer(context, white(), null, null, text(128), null, false).output;
        // Near-black text at alpha 128/255 over white leaves red at about 255 × (1 − 128/255) =
        // 127. Applying the alpha twice would give about 255 × (1 − 0.25) ≈ 191.
        assertEquals(127, darkest(out, 0, 0, 150, 100), 3);
    }

    @Test
    public void imageAnchorTakesThePathItsCodeGives() {
        // A single default Anchor with no text makes the constructor throw NullPointerException,
        // and the test pins that outcome.
        assertThrows(NullPointerException.class, () -> new WatermarkDrawer(context, white(), null,
                Collections.singletonList(new Anchor()), null, null, false));
    }
}
