/*
 * Robolectric tests of ZjdActivity's decision wheel: names typed into its edit sheet are split on
 * spaces, saved as a JSON array in the .zjd file under StorageUtils.getBasePath(), and laid out as
 * equal wheel sections. Pressing go spins the wheel, keeps the button off until the spin ends,
 * then shows a toast with the name under the pointer. Both tests open the activity through open()
 * and type through enter(), which returns the sheet so a test can check whether it closed.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import common.file.util.StorageUtils;
import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class ZjdActivityTest {

    private ZjdActivity open() {
        // The intent's component is whatever class HtmlUtils.tools holds under that key, so the
        // activity is started the way the tool list would start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("做决定"));
        // setup() takes the activity through create, start and resume, so its views exist before
        // the test clicks them.
        return Robolectric.buildActivity(ZjdActivity.class, intent).setup().get();
    }

    /**
     * Opens the sheet by clicking the edit view, takes the dialog that click showed, types the
     * text and presses button2 to confirm.
     */
    private Dialog enter(ZjdActivity a, String text) {
        a.findViewById(R.id.zjd_edit).performClick();
        // This only works because the click shows the sheet at once; otherwise the latest dialog
        // would be an older one.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextInputEditText) sheet.findViewById(R.id.textInputEditText)).setText(text);
        sheet.findViewById(R.id.button2).performClick();
        return sheet;
    }

    @Test
    public void namesAreStoredAndTheSpinLandsOnOne() {
        ZjdActivity a = open();
        assertFalse(a.findViewById(R.id.zjd_go).isEnabled());
        // One space-separated string gives three names.
        Dialog sheet = enter(a, "火锅 烧烤 面条");
        assertFalse(sheet.isShowing());
        assertEquals(Arrays.asList("火锅", "烧烤", "面条"), a.names);
        // Three names share the circle: 360 / 3 = 120 degrees per section.
        assertEquals(120, a.luckPanLayout.rotatePan.sectionAngle);
        // The saved JSON is what a later open() reads back, as the last check of this test shows.
        assertEquals("[\"火锅\",\"烧烤\",\"面条\"]", StorageUtils.readText(StorageUtils.getBasePath() + "/.zjd"));

        a.findViewById(R.id.zjd_go).performClick();
        // The button stays off while the wheel turns, so a second spin cannot start.
        assertFalse(a.findViewById(R.id.zjd_go).isEnabled());
        // Eight seconds of idling the main looper lets the spin animation run to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertTrue(a.findViewById(R.id.zjd_go).isEnabled());
        // The wheel stops with the pointer in the middle of a section, and that name shows.
        int degree = a.luckPanLayout.rotatePan.currentDegree;
        // The inner modulo plus 360 moves a negative angle into 0..359 before the section modulo;
        // e.g. -60 gives 300, and 300 % 120 = 60, the middle of a 120-degree section.
        assertEquals(60, ((degree % 360) + 360) % 120);
        String shown = ShadowToast.getTextOfLatestToast();
        assertTrue(a.names.contains(shown));
        // Turns the stop angle into a section index: for 780, 780 % 360 = 60, 360 - 60 = 300, 300
        // / 120 = 2, so the toast must show names.get(2), "面条".
        assertEquals(a.names.get((360 - degree % 360) % 360 / 120), shown);

        // A new visit finds the stored names.
        assertEquals(a.names, open().luckPanLayout.rotatePan.names);
    }

    @Test
    public void emptyInputShowsTheErrorUntilTyping() {
        // With no stored list the new activity starts with no names, which the final isEmpty check
        // depends on.
        new File(StorageUtils.getBasePath() + "/.zjd").delete();
        ZjdActivity a = open();
        // Confirming an empty input must keep the sheet open and show the error instead of
        // closing.
        Dialog sheet = enter(a, "");
        TextInputLayout layout = sheet.findViewById(R.id.textInputLayout);
        assertTrue(sheet.isShowing());
        assertEquals("请输入参数", layout.getError().toString());
        ((TextInputEditText) sheet.findViewById(R.id.textInputEditText)).setText("a");
        // Typing into the field clears the error state on the layout.
        assertFalse(layout.isErrorEnabled());
        // button1 closes the sheet without adding anything, so the name list stays empty.
        sheet.findViewById(R.id.button1).performClick();
        assertFalse(sheet.isShowing());
        assertTrue(a.names.isEmpty());
    }
}
