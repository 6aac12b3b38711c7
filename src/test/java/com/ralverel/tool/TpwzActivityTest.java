/*
 * Checks the add-text tool. The text field must be filled, and then a picture picked, before a
 * save is accepted. The colour chip opens a dialog whose hex field sets selectedColor and the
 * chip's icon tint. The saved picture then holds the text in that colour near its top-left corner,
 * while the far corner stays white.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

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
public class TpwzActivityTest {

    @Test
    public void drawsTheTextInThePickedColourAndSaves() throws Exception {
        TpwzActivity tpwz = open("图片加文字");
        ((EditText) tpwz.findViewById(R.id.text)).setText("HH");
        pick(tpwz, R.id.pick, 101, picture(200, 120, Color.WHITE));

        // Tapping the chip opens the colour dialog, which is then the latest dialog shown.
        tpwz.chip.performClick();
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText hex = find(colours.getWindow().getDecorView());
        hex.setText("#FF0000");
        // Idling after the positive button lets the chosen colour reach selectedColor and the chip
        // tint.
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, tpwz.selectedColor);
        assertEquals(Color.RED, tpwz.chip.getChipIconTint().getDefaultColor());

        tpwz.findViewById(R.id.save).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> tpwz.savedPath != null && !loading.isShowing());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "馒头宝/图片加文字"), new File(tpwz.savedPath).getParentFile());
        Bitmap saved = read(tpwz.savedPath);
        int red = 0, other = 0;
        // Only the top-left 100×60 quarter is scanned, where the text is expected to be drawn.
        for (int x = 0; x < 100; x++) for (int y = 0; y < 60; y++) {
            // A red-on-white blend keeps red at 255 and green equal to blue, e.g. (255, 128, 128),
            // so edge pixels pass. A pixel with green ≠ blue or red below green, such as (0, 0,
            // 255), counts as other.
            int c = saved.getPixel(x, y);
            if (c == Color.RED) red++;
            else if (c != Color.WHITE && (Color.green(c) != Color.blue(c) || Color.red(c) < Color.green(c))) other++;
        }
        // More than 20 pure red pixels show the text was drawn in the chosen colour, not only as
        // blended edges.
        assertTrue(red > 20);
        assertEquals(0, other);
        // (190, 110) lies outside the text area, so the picture there is unchanged.
        assertEquals(Color.WHITE, saved.getPixel(190, 110));
        waitFor(() -> shows(tpwz.getWindow().getDecorView(), "已保存到：" + tpwz.savedPath));
    }

    @Test
    public void asksForTheTextFirstThenThePicture() {
        TpwzActivity tpwz = open("图片加文字");
        // With both missing, only the text prompt appears; the picture prompt must not.
        tpwz.findViewById(R.id.save).performClick();
        assertTrue(shows(tpwz.getWindow().getDecorView(), "请输入内容"));
        assertFalse(shows(tpwz.getWindow().getDecorView(), "请先选择图片"));
        ((EditText) tpwz.findViewById(R.id.text)).setText("字");
        tpwz.findViewById(R.id.save).performClick();
        assertTrue(shows(tpwz.getWindow().getDecorView(), "请先选择图片"));
        // uploadTask stays null, so neither press started any work.
        assertNull(tpwz.uploadTask);
    }

    /**
     * Depth-first search that returns the first EditText met, or null.
     */
    private static EditText find(android.view.View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText e = find(((android.view.ViewGroup) view).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }
}
