/*
 * Checks that the Tpyj screen saves a picked picture unchanged into its own folder under external
 * storage, shows the saved path and closes on back. The sample at the centre of a plain red 30×20
 * picture must stay red.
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
public class TpyjActivityTest {

    @Test
    public void savesThePickedPictureAndGoesBack() throws Exception {
        TpyjActivity tpyj = open("Tpyj");
        pick(tpyj, R.id.pick, 101, picture(30, 20, Color.RED));
        tpyj.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits for both the path and a closed loading dialog before reading the file.
        waitFor(() -> tpyj.savedPath != null && !loading.isShowing());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "馒头宝/Tpyj"), new File(tpyj.savedPath).getParentFile());
        assertEquals(Color.RED, read(tpyj.savedPath).getPixel(15, 10));
        waitFor(() -> shows(tpyj.getWindow().getDecorView(), "已保存到：" + tpyj.savedPath));
        // This back is the one from ImageTools.
        back(tpyj);
        assertTrue(tpyj.isFinishing());
    }
}
