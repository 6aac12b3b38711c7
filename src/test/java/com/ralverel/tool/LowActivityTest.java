/*
 * Checks LowActivity: a picture is picked, make turns it into a processed bitmap behind a loading
 * dialog, and a second make without a new pick is refused with a message. A make before any pick
 * asks for a picture and leaves processed false. The shown bitmap is compared by reference to tell
 * a new result from the old one.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerShadow.class)
public class LowActivityTest {

    @Test
    public void makesThePictureLowQualityOncePerPick() throws Exception {
        LowActivity low = open("Low图制作");
        Bitmap stripes = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        // Alternating red and green columns, so pixel (0,0) starts as pure red and any change to
        // it shows the processing ran.
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) stripes.setPixel(x, y, x % 2 == 0 ? Color.RED : Color.GREEN);
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            stripes.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(low, R.id.pick, 101, Uri.fromFile(file));
        // Kept by reference so the wait below can tell when a new bitmap replaces it.
        Bitmap picked = ((BitmapDrawable) low.imageView.getDrawable()).getBitmap();

        low.findViewById(R.id.make).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Reference inequality, so a new bitmap object is enough, even one with equal pixels.
        waitFor(() -> ((BitmapDrawable) low.imageView.getDrawable()).getBitmap() != picked);
        // The loading dialog is gone by the time the result shows.
        assertFalse(loading.isShowing());
        Bitmap made = ((BitmapDrawable) low.imageView.getDrawable()).getBitmap();
        // The result keeps the picked 32-pixel width.
        assertEquals(32, made.getWidth());
        assertNotEquals(Color.RED, made.getPixel(0, 0));

        low.findViewById(R.id.make).performClick();
        // A second make on the same pick only shows the message.
        assertTrue(shows(low.getWindow().getDecorView(), "已制作完成，请重新选择图片"));
        // The very same bitmap object stays, so nothing was redone.
        assertTrue(made == ((BitmapDrawable) low.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void withoutAPictureItAsksForOne() {
        LowActivity low = open("Low图制作");
        low.findViewById(R.id.make).performClick();
        assertTrue(shows(low.getWindow().getDecorView(), "请先选择图片"));
        // No dialog of any kind was opened.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(low.processed);
    }
}
