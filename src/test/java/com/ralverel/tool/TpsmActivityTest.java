/*
 * Checks the sketch tool. A flat mid-gray picture turns white both in the preview shown right
 * after picking and in the saved file, which lands in the tool's folder. Saving before a pick only
 * asks for a picture.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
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
public class TpsmActivityTest {

    @Test
    public void sketchTurnsFlatGrayWhiteAndSaves() throws Exception {
        TpsmActivity tpsm = open("图片转素描图");
        pick(tpsm, R.id.pick, 101, picture(50, 50, 0xFF808080));
        // The preview is read right after pick with no wait, so the sketch must already be on
        // imageView by then.
        Bitmap sketch = ((BitmapDrawable) tpsm.imageView.getDrawable()).getBitmap();
        // A flat 0x808080 picture must come out as full white, 255, at its centre.
        assertEquals(255, gray(sketch.getPixel(25, 25)));

        tpsm.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for the saved path and a closed loading dialog before reading the file.
        ImageTools.waitFor(() -> tpsm.savedPath != null && !loading.isShowing());
        File saved = new File(tpsm.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "馒头宝/图片转素描图"), saved.getParentFile());
        assertEquals(255, gray(read(tpsm.savedPath).getPixel(25, 25)));
        waitFor(() -> shows(tpsm.getWindow().getDecorView(), "已保存到：" + tpsm.savedPath));
    }

    @Test
    public void savingWithoutAPictureAsksForOne() {
        TpsmActivity tpsm = open("图片转素描图");
        tpsm.findViewById(R.id.save).performClick();
        assertTrue(shows(tpsm.getWindow().getDecorView(), "请先选择图片"));
        // No loading dialog appears when no picture was picked.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
