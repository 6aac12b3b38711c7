package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
public class WyhyActivityTest {

    @Test
    public void buttonOpensTheEditorsPageInTheBrowser() {
        WyhyActivity screen = ToolScreens.open("网页编辑器");
        screen.findViewById(R.id.wyhy_open).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://app.xiaomi.com/details?id=top.webcat.editor", open.getStringExtra("网址"));
    }
}
