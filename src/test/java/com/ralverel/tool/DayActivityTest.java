package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {

    @Test
    public void tapShowsTheEventsSummaryAndEitherButtonCloses() {
        DayActivity day = ToolScreens.open("历史上的今天");
        assertEquals(3, ToolScreens.list(day).getAdapter().getItemCount());
        assertTrue(ToolScreens.shows(day, "1939年 电影《乱世佳人》首映"));

        ToolScreens.tapRow(day, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("根据玛格丽特·米切尔小说改编的电影《乱世佳人》在美国亚特兰大首映，后获得多项奥斯卡奖。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(day.getResources().getDisplayMetrics().widthPixels / 5 * 4, dialog.getWindow().getAttributes().width);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());

        ToolScreens.tapRow(day, 0);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(second.isShowing());
    }
}
