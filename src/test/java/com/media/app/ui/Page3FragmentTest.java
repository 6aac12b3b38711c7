package com.media.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.mantou.app.R;
import com.ralverel.tool.BrowserActivity;
import com.ralverel.tool.MainActivity;
import com.ralverel.tool.Mhys1Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import server.StandInServer;

/** The 发现 tab: the 影视 tools as chips, and the 更多选项 links of the served configuration. */
@RunWith(RobolectricTestRunner.class)
public class Page3FragmentTest {
    /** Starts the app, goes to the 发现 tab, taps the chip and starts the screen it opens. */
    public static <T extends Activity> T open(String chip, Class<T> screen) throws Exception {
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page3Fragment page = CatalogueTest.tab(main, 2, Page3Fragment.class);
        ShadowApplication app = shadowOf(main.getApplication());
        // Clears the intents queued while the main screen started, so the next one read is the
        // chip's.
        app.clearNextStartedActivities();
        CatalogueTest.chip(page.getView().findViewById(R.id.flow1), chip).performClick();
        Intent next = app.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Builds the started screen from the very intent the chip sent, so its extras reach that
        // screen.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void chipsOpenTheirToolOrLink() throws Exception {
        StandInServer.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Page3Fragment page = CatalogueTest.tab(main, 2, Page3Fragment.class);
        ViewGroup links = page.getView().findViewById(R.id.flow3);
        // Link chips appear asynchronously, so this waits until all three served links are shown.
        VideoListsTest.await(() -> links.getChildCount() == 3);
        // The second flow stays empty with this configuration.
        assertEquals(0, ((ViewGroup) page.getView().findViewById(R.id.flow2)).getChildCount());
        ShadowApplication app = shadowOf(main.getApplication());
        app.clearNextStartedActivities();

        CatalogueTest.chip(page.getView().findViewById(R.id.flow1), "馒头宝影视②").performClick();
        assertEquals(Mhys1Activity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Null proves the chip started exactly one screen.
        assertNull(app.getNextStartedActivity());

        CatalogueTest.chip(links, "使用帮助").performClick();
        Intent browser = app.getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The link's address travels to the browser screen in an extra.
        assertEquals("https://mantou.example/help.html", browser.getStringExtra("网址"));
        // An entry with an empty address opens nothing.
        CatalogueTest.chip(links, "敬请期待").performClick();
        assertNull(app.getNextStartedActivity());
    }
}
