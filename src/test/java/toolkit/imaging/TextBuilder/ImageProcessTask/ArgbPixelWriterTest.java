/*
 * Checks that ArgbPixelWriter maps red, green and blue through a 256-entry palette, keeps alpha
 * unchanged and stores the pixel at y * width + x.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArgbPixelWriterTest {
    @Test
    public void mapsEachChannelThroughThePaletteKeepingAlphaAtRowMajorIndex() {
        int[] invert = new int[256];
        // With this palette every channel value v becomes 255 - v.
        for (int i = 0; i < 256; i++) invert[i] = 255 - i;
        int[] dst = new int[6];
        EventFactory writer = new ArgbPixelWriter(dst, 3, invert);
        writer.write(1, 1, 0x80, 0, 16, 255);
        // Width 3 puts (1, 1) at index 4; alpha 0x80 is kept, red 0 becomes 0xFF, green 16 becomes
        // 0xEF and blue 255 becomes 0x00, giving 0x80FFEF00.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0x80FFEF00, 0}, dst);
    }
}
