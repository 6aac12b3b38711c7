/*
 * Checks that the main screen's tabs drive its three-page pager. A click on a tab moves the pager
 * to that page, colours that tab's label with fabColor and gives the other labels editTextColor.
 * The drawer is opened before the first click, and the main looper is idled once so posted work
 * has run before the first checks. A click on the home tab also raises a toast, which is read back
 * through ShadowToast.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchThePageAndRestyleTheTabs() {
        // setup() takes the activity through create, start and resume, so the pager and its
        // adapter exist before they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(3, main.pager.getAdapter().getCount());
        assertEquals("发现", main.pager.getAdapter().getPageTitle(2));
        // Both colours are read from resources rather than written into the test, so the checks
        // follow whatever the theme defines.
        int selected = main.getColor(R.color.fabColor), other = main.getColor(R.color.editTextColor);

        main.drawer.openDrawer(GravityCompat.START);
        main.findViewById(R.id.tab_category).performClick();
        // Idling runs everything the click posted to the main thread before the page index and
        // colours are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.pager.getCurrentItem());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tab_category_text)).getCurrentTextColor());
        assertEquals(other, ((TextView) main.findViewById(R.id.tab_home_text)).getCurrentTextColor());

        main.findViewById(R.id.tab_settings).performClick();
        assertEquals(2, main.pager.getCurrentItem());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tab_settings_text)).getCurrentTextColor());
        assertEquals(other, ((TextView) main.findViewById(R.id.tab_category_text)).getCurrentTextColor());

        main.findViewById(R.id.tab_home).performClick();
        assertEquals(0, main.pager.getCurrentItem());
        // Only the home tab is expected to show this toast; ShadowToast keeps the text of the
        // latest one shown.
        assertEquals("刷新首页", ShadowToast.getTextOfLatestToast());
        assertEquals(selected, ((TextView) main.findViewById(R.id.tab_home_text)).getCurrentTextColor());
    }
}
