/*
 * Runs HideActivity end to end using the shared ImageTools steps. Two pictures are picked with
 * request codes 101 and 102, the make button runs the blend behind a progress dialog, and the
 * finished bitmap is read back from resultImage. The first test checks the result's width, one
 * pixel's look over white and over black, and the single saved file. The second checks that make
 * does nothing with one picture, and that a second picture with the same pixel count but another
 * shape is accepted.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerShadow.class)
public class HideActivityTest {

    /**
     * Returns the blended bitmap after clicking make. The dialog must be showing straight after
     * the click, and must be gone with progressBar at 100 once resultImage has a drawable.
     */
    private static Bitmap make(HideActivity hide) throws Exception {
        hide.findViewById(R.id.make).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitFor(() -> hide.resultImage.getDrawable() != null);
        assertFalse(progress.isShowing());
        assertEquals(100, hide.progressBar.getProgress());
        return ((BitmapDrawable) hide.resultImage.getDrawable()).getBitmap();
    }

    @Test
    public void blendsTwoPicturesShowingOneOverWhiteAndTheOtherOverBlack() throws Exception {
        HideActivity hide = open("隐藏图片生成");
        pick(hide, R.id.pick1, 101, picture(40, 30, Color.RED));
        pick(hide, R.id.pick2, 102, picture(20, 10, Color.BLUE));
        Bitmap result = make(hide);
        // The red picture is 40 wide and the blue one 20, and the result has the 20-pixel width.
        assertEquals(20, result.getWidth());
        // Only the red channel is read as the gray level, so the result is taken to be neutral
        // gray.
        int pixel = result.getPixel(5, 5), alpha = Color.alpha(pixel), gray = Color.red(pixel);
        // red and blue are gray 85: lightened to 170, darkened to 42
        assertEquals(170, gray * alpha / 255 + 255 - alpha, 2);
        // Worked check: with alpha near 127 and gray near 84, 84*127/255 is 41 over black, and
        // 41+255-127 is 169 over white. Both are within the tolerance of 2.
        assertEquals(42, gray * alpha / 255, 2);
        File dir = new File(Environment.getExternalStorageDirectory(), "馒头宝/隐藏图片生成");
        // Exactly one file in the tool's folder, so one make writes one picture.
        assertEquals(1, dir.list().length);
        // The save notice carries the folder's absolute path and can appear after the image, so it
        // is waited for separately.
        waitFor(() -> shows(hide.getWindow().getDecorView(), "已保存到：" + dir.getAbsolutePath()));
    }

    @Test
    public void runsOnlyWithBothPicturesAndAlsoOnSameSizeOtherShape() throws Exception {
        HideActivity hide = open("隐藏图片生成");
        pick(hide, R.id.pick1, 101, picture(8, 2, Color.WHITE));
        hide.findViewById(R.id.make).performClick();
        // With only the first picture, make opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());

        // 8x2 and 4x4 have as many pixels: the second is brought to the first's shape
        pick(hide, R.id.pick2, 102, picture(4, 4, Color.BLACK));
        Bitmap result = make(hide);
        // The result keeps the first picture's 8x2 shape, although the second was 4x4. Both hold
        // 16 pixels.
        assertEquals(8, result.getWidth());
        assertEquals(2, result.getHeight());
    }
}
