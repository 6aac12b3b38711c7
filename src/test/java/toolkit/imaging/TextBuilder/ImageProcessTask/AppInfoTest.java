/*
 * Checks that AppInfo built from a list keeps each element's first occurrence in order and that
 * add() refuses an element it already holds.
 */
package toolkit.imaging.TextBuilder.ImageProcessTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class AppInfoTest {
    @Test
    public void keepsFirstOccurrencesInOrderAndRefusesRepeats() {
        AppInfo<String> set = new AppInfo<>(Arrays.asList("a", "b", "a", "c"));
        assertEquals(Arrays.asList("a", "b", "c"), new ArrayList<>(set));
        assertFalse(set.add("b"));
        assertTrue(set.add("d"));
        // Four elements: a, b and c from the list, then d.
        assertEquals(4, set.size());
    }
}
