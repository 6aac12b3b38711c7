/*
 * Checks DimensKt's pixel conversions on an xxhdpi configuration, where the display density is 3.
 */
package app.ui.core;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class DimensKtTest {
    @Test
    public void convertsSpDpAndDimenResourcesToPixels() {
        Context context = RuntimeEnvironment.getApplication();
        // At density 3 and the default font scale, 10sp gives 30 px and 3dp gives 9 px, and the
        // 56dp resource below gives 168.
        assertEquals(30, DimensKt.spToPx(context, 10));
        assertEquals(9, DimensKt.dpToPx(context, 3));
        // abc_action_bar_default_height_material is 56dp
        assertEquals(168, DimensKt.getDimenPixelSize(context, R.dimen.abc_action_bar_default_height_material));
    }
}
