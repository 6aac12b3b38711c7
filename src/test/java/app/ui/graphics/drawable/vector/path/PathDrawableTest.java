/*
 * Checks that PathDrawable parses several SVG-style path strings, fills each one in the colour at
 * the same argument position, scales and offsets the paths to its bounds, and applies its alpha.
 * Each test renders into a fresh bitmap and samples single pixels. The red square covers 0–10 on
 * both axes and the blue square covers 10–20.
 */
package app.ui.graphics.drawable.vector.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathDrawableTest {

    private static final String RED_SQUARE = "M0,0 L10,0 L10,10 L0,10 Z";
    private static final String BLUE_SQUARE = "M10,10 L20,10 L20,20 L10,20 Z";

    /**
     * A new ARGB_8888 bitmap starts fully transparent, so any pixel that no path covers reads 0.
     */
    private static Bitmap render(PathDrawable d) {
        Bitmap b = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        d.draw(new Canvas(b));
        return b;
    }

    @Test
    public void drawsEachPathInItsColourAndRescalesOnSetBounds() {
        PathDrawable d = new PathDrawable();
        assertTrue(d.setPathData(RED_SQUARE, BLUE_SQUARE));
        d.setColors(Color.RED, Color.BLUE);
        // Before any setBounds call, the width follows the paths' extent, which runs from 0 to 20.
        assertEquals(20, d.getBounds().width());

        Bitmap b = render(d);
        assertEquals(Color.RED, b.getPixel(5, 5));
        assertEquals(Color.BLUE, b.getPixel(15, 15));
        // (15,5) sits beside both squares, and (30,30) lies past them.
        assertEquals(0, b.getPixel(15, 5));
        assertEquals(0, b.getPixel(30, 30));

        // Bounds twice the path size scale the paths by 2, so red covers 0–20 and blue covers
        // 20–40.
        d.setBounds(0, 0, 40, 40);
        b = render(d);
        assertEquals(Color.RED, b.getPixel(15, 15));
        assertEquals(Color.BLUE, b.getPixel(35, 35));
        assertEquals(0, b.getPixel(30, 10));

        // A new position with a new size moves the paths there too.
        d.setBounds(10, 10, 30, 30);
        // Scale 1 with offset 10 puts red at 10–20 and blue at 20–30.
        b = render(d);
        assertEquals(Color.RED, b.getPixel(15, 15));
        assertEquals(Color.BLUE, b.getPixel(25, 25));
        assertEquals(0, b.getPixel(5, 5));
    }

    @Test
    public void unparsableDataIsSkippedAndTheOthersKeepTheirColours() {
        PathDrawable d = new PathDrawable();
        // The middle string fails to parse, yet setPathData still returns true.
        assertTrue(d.setPathData(RED_SQUARE, "M1e,1", BLUE_SQUARE));
        // Green belonged to the skipped string, and red and blue stay with their own paths.
        d.setColors(Color.RED, Color.GREEN, Color.BLUE);
        d.setBounds(0, 0, 40, 40);
        Bitmap b = render(d);
        assertEquals(Color.RED, b.getPixel(15, 15));
        assertEquals(Color.BLUE, b.getPixel(35, 35));
    }

    @Test
    public void lowerAlphaDrawsTheColouredPathsTranslucent() {
        PathDrawable d = new PathDrawable();
        d.setPathData(RED_SQUARE, BLUE_SQUARE);
        d.setColors(Color.RED, Color.BLUE);
        d.setAlpha(128);
        Bitmap b = render(d);
        // The tolerance of 1 allows for rounding of 128/255 coverage.
        assertEquals(128, Color.alpha(b.getPixel(5, 5)), 1);
        // getPixel returns unpremultiplied colour, so the RGB of a translucent red pixel stays
        // pure red.
        assertEquals(Color.RED & 0xFFFFFF, b.getPixel(5, 5) & 0xFFFFFF);
        assertEquals(128, Color.alpha(b.getPixel(15, 15)), 1);
    }
}
