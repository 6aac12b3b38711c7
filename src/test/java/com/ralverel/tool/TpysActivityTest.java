/*
 * Checks the compression tool. With quality set to 30 through qualitySeek, compressing writes a
 * JPEG with the picked file's name into the tool's folder, keeps the width and height, shows the
 * size and path, and passes the path to the media scanner. Compressing before a pick only asks for
 * a picture and leaves compressedFile null.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;

import com.mantou.app.R;

/**
 * No custom media scanner shadow is configured, so Robolectric's own ShadowMediaScannerConnection
 * records the scanned path checked below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TpysActivityTest {

    @Test
    public void compressesToJpegAtTheSliderQuality() throws Exception {
        TpysActivity tpys = open("图片压缩");
        Uri picked = picture(60, 40, 0xFF3366CC);
        String name = new File(picked.getPath()).getName();
        pick(tpys, R.id.pick, 101, picked);
        tpys.qualitySeek.setProgress(30);
        tpys.findViewById(R.id.compress).performClick();
        // The file is read right after this idle with no further wait, so compression must be done
        // by then.
        shadowOf(Looper.getMainLooper()).idle();

        File out = new File(Environment.getExternalStorageDirectory(), "馒头宝/图片压缩/" + name);
        assertEquals(out.getAbsolutePath(), tpys.compressedFile.getAbsolutePath());
        try (FileInputStream in = new FileInputStream(out)) {
            // A JPEG file starts with bytes 0xFF 0xD8, whatever the format of the picked file.
            assertEquals(0xFF, in.read());
            assertEquals(0xD8, in.read()); // JPEG start marker
        }
        Bitmap written = read(out.getPath());
        assertEquals(60, written.getWidth());
        assertEquals(40, written.getHeight());
        // The expected label uses the screen's own formatSize on the written file's length, so it
        // matches however formatSize rounds.
        assertTrue(shows(tpys.getWindow().getDecorView(), "Size : " + tpys.formatSize(out.length())));
        assertTrue(shows(tpys.getWindow().getDecorView(), "已保存到：" + out.getAbsolutePath()));
        assertTrue(org.robolectric.shadows.ShadowMediaScannerConnection.getSavedPaths().contains(out.getAbsolutePath()));
        back(tpys);
        assertTrue(tpys.isFinishing());
    }

    @Test
    public void compressingWithoutAPictureAsksForOne() {
        TpysActivity tpys = open("图片压缩");
        tpys.findViewById(R.id.compress).performClick();
        assertTrue(shows(tpys.getWindow().getDecorView(), "请先选择图片"));
        assertNull(tpys.compressedFile);
    }
}
