/*
 * Checks under Robolectric that MiscUtils.startRequestTracking, given a label, an activity and a
 * screen class, has that activity start the given screen.
 */
package app.common.utils.misc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.ralverel.tool.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {
    @Test
    public void startRequestTrackingStartsTheGivenScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        MiscUtils.startRequestTracking("open", activity, MainActivity.class);
        // Robolectric records the start instead of launching it, and this pops the oldest recorded
        // intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
