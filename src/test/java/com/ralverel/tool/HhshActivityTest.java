/*
 * ask opens the input sheet, types the text, taps the go button and returns the sheet so the
 * caller can check whether it closed. With real input the sheet closes, and StandInServer's answer
 * arrives later in an AlertDialog whose AutoFlowLayout holds one chip per guess. A long press on a
 * chip copies its text. Empty input keeps the sheet open and shows an error on its layout.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;
import com.ralverel.tool.widget.AutoFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class HhshActivityTest {

    private Dialog ask(HhshActivity a, String text) {
        a.findViewById(R.id.hhsh_open).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextInputEditText) sheet.findViewById(R.id.hhsh_input)).setText(text);
        sheet.findViewById(R.id.hhsh_go).performClick();
        return sheet;
    }

    @Test
    public void theGuessesShowAsChipsAndALongPressCopiesOne() throws Exception {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("好好说话"));
        HhshActivity a = Robolectric.buildActivity(HhshActivity.class, intent).setup().get();
        Dialog sheet = ask(a, "xswl");
        assertFalse(sheet.isShowing());
        // Polls for up to ten seconds, sleeping 20 ms each round, until the latest dialog is an
        // AlertDialog, meaning the result dialog has taken over from the sheet.
        for (long end = System.currentTimeMillis() + 10000; !(ShadowDialog.getLatestDialog() instanceof AlertDialog)
                && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // By the time the results show, HtmlUtils.httpClient no longer reports that it is showing.
        assertFalse(HtmlUtils.httpClient.isShowing());
        AutoFlowLayout flow = ShadowDialog.getLatestDialog().findViewById(R.id.flow1);
        assertEquals(2, flow.getChildCount());
        // Child 1 is the second chip, and its text view holds the guess.
        TextView chip = flow.getChildAt(1).findViewById(R.id.chip);
        assertEquals("笑死我啦", chip.getText().toString());

        chip.performLongClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("笑死我啦", cm.getPrimaryClip().getItemAt(0).getText().toString());
        // The confirmation is only in the view tree after the looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, "已将内容复制到剪切板", android.view.View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view carries the confirmation text, so it was shown once.
        assertEquals(1, found.size());
    }

    @Test
    public void emptyInputShowsTheError() {
        // No server and no tool intent are set up, because this test stops at the empty-input
        // check.
        HhshActivity a = Robolectric.buildActivity(HhshActivity.class).setup().get();
        Dialog sheet = ask(a, "");
        assertTrue(sheet.isShowing());
        assertEquals("请输入内容", ((TextInputLayout) sheet.findViewById(R.id.hhsh_layout)).getError().toString());
    }
}
