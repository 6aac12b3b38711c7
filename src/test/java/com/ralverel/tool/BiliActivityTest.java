/*
 * Opens the screen through the class that HtmlUtils.tools maps to the tool's title, types a BV
 * number and waits for the cover to load from StandInServer. It then long-presses the cover and
 * waits until the shadow media scanner has recorded a path. MainDrawerJobsTest.await does the
 * polling between these asynchronous steps.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

import server.StandInServer;
import toolbox.ui.tools.listener.HtmlUtils;

/** B站封面提取: a BV number's cover is shown and, on a long press, saved and scanned. */
@RunWith(RobolectricTestRunner.class)
public class BiliActivityTest {

    @Test
    public void coverIsShownAndSaved() throws Exception {
        StandInServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("B站封面提取"));
        BiliActivity screen = Robolectric.buildActivity(BiliActivity.class, intent).setup().get();
        ((TextInputEditText) screen.findViewById(R.id.bili_input)).setText("BV1xx411c7mD");
        screen.findViewById(R.id.bili_get).performClick();
        ImageView cover = screen.findViewById(R.id.bili_cover);
        // The drawable becomes a BitmapDrawable only once the download has been decoded, so this
        // waits for the real image.
        MainDrawerJobsTest.await(() -> cover.getDrawable() instanceof BitmapDrawable);
        assertEquals(64, ((BitmapDrawable) cover.getDrawable()).getBitmap().getWidth());

        cover.performLongClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "馒头宝/BiliBili封面提取");
        // The scan is requested after the file is written, so once a path is recorded the saved
        // file can be read.
        MainDrawerJobsTest.await(() -> !ShadowMediaScannerConnection.getSavedPaths().isEmpty());
        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        // The folder must hold exactly one file, named Image- plus three two-digit groups
        // separated by dashes, ending in .png.
        assertTrue(saved[0].getName().matches("Image-\\d\\d-\\d\\d-\\d\\d\\.png"));
        assertEquals(40, BitmapFactory.decodeFile(saved[0].getPath()).getHeight());
        // The path given to the scanner is the absolute path of that same saved file.
        assertEquals(saved[0].getAbsolutePath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
    }
}
