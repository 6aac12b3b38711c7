/*
 * Checks the pixelate tool. An 8×8 one-pixel checkerboard is written to a PNG temp file and picked
 * by file Uri. The block size is set through progressBar, and the saved picture is sampled in the
 * tool's folder.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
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
public class TpxsActivityTest {

    @Test
    public void pixelatesInBlocksOfTheSliderValue() throws Exception {
        TpxsActivity tpxs = open("图片像素化");
        // a 1-pixel checkerboard: 3-pixel blocks take each block's top-left colour
        android.graphics.Bitmap checker = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        // Even x + y is black and odd is white, so neighbouring pixels always differ.
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) checker.setPixel(x, y, (x + y) % 2 == 0 ? Color.BLACK : Color.WHITE);
        File file = File.createTempFile("pick", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            checker.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(tpxs, R.id.pick, 101, android.net.Uri.fromFile(file));
        // Blocks start at 0, 3 and 6 on each axis; the last row and column of blocks are only 2
        // pixels wide.
        tpxs.progressBar.setProgress(3);
        tpxs.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> tpxs.savedPath != null && !loading.isShowing());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "馒头宝/图片像素化"), new File(tpxs.savedPath).getParentFile());
        android.graphics.Bitmap saved = read(tpxs.savedPath);
        // (2, 1) lies in the block starting at (0, 0), whose top-left pixel is black; its own
        // colour was white, since 3 is odd.
        assertEquals(Color.BLACK, saved.getPixel(2, 1));
        // (5, 1) lies in the block starting at (3, 0); 3 is odd, so it turns white, replacing its
        // own black.
        assertEquals(Color.WHITE, saved.getPixel(5, 1));
        // (1, 4) takes the colour of (0, 3), which is odd, so white.
        assertEquals(Color.WHITE, saved.getPixel(1, 4));
        // (4, 5) takes the colour of (3, 3); 6 is even, so black, replacing its own white.
        assertEquals(Color.BLACK, saved.getPixel(4, 5));
        waitFor(() -> shows(tpxs.getWindow().getDecorView(), "已保存到：" + tpxs.savedPath));
    }
}
