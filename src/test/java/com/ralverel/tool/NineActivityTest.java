/*
 * Runs the nine-grid cutter end to end with native graphics. A picked picture is split into nine
 * tiles shown in the grid, and then saved as nine JPEG files under 馒头宝/九宫格切图 in external storage.
 * Each file is sent to the media scanner; MediaScannerShadow makes those callbacks fire so the
 * save can finish and show its notice. The open, pick, picture and waitFor helpers come from
 * ImageTools. Both failure cases must leave the loading views hidden.
 */
package com.ralverel.tool;

import static com.ralverel.tool.ImageTools.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import com.mantou.app.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = MediaScannerShadow.class)
public class NineActivityTest {

    /**
     * Opens the tool and answers the pick button's request 101 with the given Uri. It then waits
     * for the loading view to go, which it does on success and on failure alike.
     */
    private static NineActivity cut(Uri picture) throws Exception {
        NineActivity nine = open("九宫格切图");
        pick(nine, R.id.pick, 101, picture);
        waitFor(() -> nine.loadingView.getVisibility() == View.GONE);
        return nine;
    }

    @Test
    public void cutsNineTilesAndSavesThemAsJpegs() throws Exception {
        NineActivity nine = cut(picture(615, 300, Color.RED));
        for (ImageView tile : nine.gridImageViews) {
            assertEquals(View.VISIBLE, tile.getVisibility());
            Bitmap bitmap = ((BitmapDrawable) tile.getDrawable()).getBitmap();
            // Each tile is the source scaled by 667/2049 in integer arithmetic: 615×300 gives
            // 615*667/2049 = 200 and 300*667/2049 = 97.
            assertEquals(615 * 667 / 2049, bitmap.getWidth());
            assertEquals(300 * 667 / 2049, bitmap.getHeight());
        }
        assertEquals(View.GONE, nine.loadingOverlay.getVisibility());

        nine.findViewById(R.id.save).performClick();
        waitFor(() -> nine.noticeView.getVisibility() == View.VISIBLE);
        File dir = new File(Environment.getExternalStorageDirectory(), "馒头宝/九宫格切图");
        assertEquals("切片已保存在" + dir.getAbsolutePath(), nine.noticeText.getText().toString());
        assertEquals(View.GONE, nine.loadingView.getVisibility());
        String[] names = dir.list();
        assertEquals(9, names.length);
        // The names differ only in a single digit before ".jpg". The first listed name has that
        // digit swapped for 1 to 9 in turn, and each resulting file must exist.
        for (int i = 1; i <= 9; i++) assertTrue(new File(dir, names[0].replaceAll("_\\d\\.jpg", "_" + i + ".jpg")).isFile());
        // One scan-file broadcast is expected for each saved file, counted among the broadcasts
        // sent to the application.
        long scans = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).count();
        assertEquals(9, scans);
    }

    @Test
    public void errorsHideTheLoadingViews() throws Exception {
        // not an image: the splitter fails
        File text = File.createTempFile("pick", ".txt");
        // The picked Uri points at a text file, so the grid's first tile must stay hidden.
        NineActivity nine = cut(Uri.fromFile(text));
        assertEquals(View.GONE, nine.loadingOverlay.getVisibility());
        assertEquals(View.GONE, nine.gridImageViews.get(0).getVisibility());

        // the save folder is blocked by a file: writing fails
        NineActivity other = cut(picture(300, 300, Color.BLUE));
        File dir = new File(Environment.getExternalStorageDirectory(), "馒头宝/九宫格切图");
        // The parent is made first so that createNewFile can put an ordinary file where the save
        // folder goes. The save must then end with neither the overlay nor the notice showing.
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        other.findViewById(R.id.save).performClick();
        waitFor(() -> other.loadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, other.loadingOverlay.getVisibility());
        assertEquals(View.GONE, other.noticeView.getVisibility());
    }
}
