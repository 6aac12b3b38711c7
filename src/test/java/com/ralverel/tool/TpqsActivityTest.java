/*
 * Opens the Tpqs screen from its catalogue entry and expects the toolbar title to equal the
 * catalogue name.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
public class TpqsActivityTest {

    @Test
    public void opensFromTheCatalogueWithItsTitle() {
        TpqsActivity tpqs = ImageTools.open("Tpqs");
        assertEquals("Tpqs", ((Toolbar) tpqs.findViewById(R.id.toolbar)).getTitle().toString());
    }
}
