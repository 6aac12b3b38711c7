/*
 * Tests the 毛玻璃图片生成 screen using the static helpers from ImageTools: open, pick, gray, read,
 * waitFor and shows. The first test builds a picture that is half black and half white and hands
 * it to the screen as if the picker returned it for request code 101. It checks that only the seam
 * is blurred, then saves and waits for the loading dialog to close, the message to show, and a
 * media-scan broadcast. The NATIVE graphics mode makes pixel reads real, and MediaScannerShadow
 * stands in for scanning.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerShadow.class)
public class BlurActivityTest {

    @Test
    public void blursThePictureAndSavesIt() throws Exception {
        BlurActivity blur = open("毛玻璃图片生成");
        // black left half, white right half
        Bitmap halves = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
        halves.eraseColor(Color.WHITE);
        // Columns 0 to 39 become black and columns 40 to 79 stay white.
        for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++) halves.setPixel(x, y, Color.BLACK);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            halves.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(blur, R.id.pick, 101, Uri.fromFile(file));
        Bitmap shown = ((BitmapDrawable) blur.imageView.getDrawable()).getBitmap();
        // Column 39 touches the seam, so a blur mixes it with the white next to it. Its gray must
        // lie strictly between the two colours, with a margin of 40 at each end.
        int edge = gray(shown.getPixel(39, 20));
        assertTrue(edge > 40 && edge < 215);
        // The outermost columns keep pure black and pure white, so the blur does not carry colour
        // 39 columns away from the seam.
        assertEquals(0, gray(shown.getPixel(0, 20)));
        assertEquals(255, gray(shown.getPixel(79, 20)));

        blur.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Done means savedPath is set and the loading dialog captured at the click has been
        // dismissed.
        waitFor(() -> blur.savedPath != null && !loading.isShowing());
        File saved = new File(blur.savedPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "馒头宝/毛玻璃图片生成"), saved.getParentFile());
        // The saved file has the same seam value as the shown image, so saving writes the shown
        // result and does not blur it again.
        assertEquals(edge, gray(read(blur.savedPath).getPixel(39, 20)));
        waitFor(() -> shows(blur.getWindow().getDecorView(), "已保存到：" + blur.savedPath));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
    }

    @Test
    public void savingWithoutAPictureAsksForOne() {
        BlurActivity blur = open("毛玻璃图片生成");
        blur.findViewById(R.id.save).performClick();
        assertTrue(shows(blur.getWindow().getDecorView(), "请先选择图片"));
        // No dialog at all, so the missing picture is caught before any loading dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
