/*
 * Checks the black-and-white picture tool. A picked flat picture is saved as gray into the tool's
 * folder under external storage, and saving before a pick only asks for a picture. Opening,
 * picking, waiting and reading come from ImageTools.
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

/**
 * Native graphics mode gives bitmaps real pixels, so the saved files can be decoded and sampled.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerShadow.class)
public class TphbActivityTest {

    @Test
    public void turnsThePictureGrayAndSavesIt() throws Exception {
        TphbActivity tphb = open("图片黑白");
        pick(tphb, R.id.pick, 101, picture(30, 20, Color.rgb(200, 100, 30)));
        tphb.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // The test waits for both a saved path and a closed loading dialog before it touches the
        // file.
        waitFor(() -> tphb.savedPath != null && !loading.isShowing());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "馒头宝/图片黑白"), new File(tphb.savedPath).getParentFile());
        // Each channel becomes the mean of the three: (200 + 100 + 30) / 3 = 110.
        assertEquals(Color.rgb(110, 110, 110), read(tphb.savedPath).getPixel(15, 10));
        waitFor(() -> shows(tphb.getWindow().getDecorView(), "已保存到：" + tphb.savedPath));
    }

    @Test
    public void savingWithoutAPictureAsksForOne() {
        TphbActivity tphb = open("图片黑白");
        tphb.findViewById(R.id.save).performClick();
        assertTrue(shows(tphb.getWindow().getDecorView(), "请先选择图片"));
        // No loading dialog was opened, so the save never started.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
