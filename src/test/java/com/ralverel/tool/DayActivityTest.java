/*
 * Tests 历史上的今天, which lists the events for the device's current date.
 * SystemClock.setCurrentTimeMillis must run before ToolScreens.open because the screen reads the
 * date when it opens. The tests cover the summary dialog on a row tap, different dates giving
 * different lists, and the toolbar's back arrow.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.mantou.app.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DayActivityTest {
    /**
     * A fixed instant in epoch milliseconds, so the events listed do not depend on when the tests
     * run.
     */
    static final long DEC_15_2026_NOON_UTC = 1797336000000L;

    @Test
    public void tapShowsTheEventsSummaryAndEitherButtonCloses() {
        SystemClock.setCurrentTimeMillis(DEC_15_2026_NOON_UTC);
        DayActivity day = ToolScreens.open("历史上的今天");
        assertEquals(3, ToolScreens.list(day).getAdapter().getItemCount());
        assertTrue(ToolScreens.shows(day, "1939年 电影《乱世佳人》首映"));

        ToolScreens.tapRow(day, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("根据玛格丽特·米切尔小说改编的电影《乱世佳人》在美国亚特兰大首映，后获得多项奥斯卡奖。",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The dialog is four fifths of the screen width, divided first. For example, 1080 px gives
        // 1080 / 5 * 4 = 864, and with integer division, dividing before multiplying can differ
        // from the other order.
        assertEquals(day.getResources().getDisplayMetrics().widthPixels / 5 * 4, dialog.getWindow().getAttributes().width);
        // Both buttons dismiss: the negative one is checked on row 1 and the positive one on row
        // 0.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertFalse(dialog.isShowing());

        ToolScreens.tapRow(day, 0);
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(second.isShowing());
    }

    @Test
    public void eachDateShowsItsOwnEvents() {
        // Robolectric's clock starts on 1970-01-01, a date with no events.
        assertEquals(0, ToolScreens.list(ToolScreens.open("历史上的今天")).getAdapter().getItemCount());
        // 148 days of 86,400,000 ms each is 12,787,200,000 ms, more than an int holds. The L
        // suffix makes the product a long.
        SystemClock.setCurrentTimeMillis(DEC_15_2026_NOON_UTC - 148 * 86400000L);
        DayActivity day = ToolScreens.open("历史上的今天");
        assertEquals(1, ToolScreens.list(day).getAdapter().getItemCount());
        assertTrue(ToolScreens.shows(day, "1969年 阿波罗11号登月"));
    }

    @Test
    public void theBackArrowShowsAndClosesTheScreen() {
        DayActivity day = ToolScreens.open("历史上的今天");
        Toolbar toolbar = day.findViewById(R.id.toolbar);
        assertTrue(toolbar.getNavigationIcon() != null);
        ArrayList<View> arrow = new ArrayList<>();
        // The navigation button is found by its content description 返回 and then clicked.
        toolbar.findViewsWithText(arrow, "返回", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        arrow.get(0).performClick();
        assertTrue(day.isFinishing());
    }
}
