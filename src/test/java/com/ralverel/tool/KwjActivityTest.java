/*
 * Checks that KwjActivity removes empty folders under StorageUtils.getBasePath. The test builds a
 * small tree of folders, then runs the clean twice: first on one chosen subfolder, then on the
 * whole root. clean opens the chooser, optionally picks a list entry, confirms, and polls the main
 * looper until the banner with the expected count appears. The progress dialog in AppInfo must be
 * closed afterwards. The second pass shows that folders emptied by removing their children are
 * counted too.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import common.file.util.StorageUtils;
import toolbox.ui.tools.listener.AppInfo;
import toolbox.ui.tools.listener.HtmlUtils;

@RunWith(RobolectricTestRunner.class)
public class KwjActivityTest {

    /**
     * Creates the folder and any missing parents under the base path. mkdirs is quiet if the
     * folder already exists.
     */
    private static File dir(String path) {
        File f = new File(StorageUtils.getBasePath(), path);
        f.mkdirs();
        return f;
    }

    private static boolean shows(View v, String text) {
        // Exact text match, unlike the substring test in ImageTools.shows, so "共清理1个空文件夹" does not
        // match a longer message.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * A choice below zero leaves the list untouched, so no subfolder is selected.
     */
    private void clean(KwjActivity a, int choice, String banner) throws Exception {
        a.findViewById(R.id.kwj_go).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The row view is built from the adapter so the click passes a real view with its position
        // and id.
        if (choice >= 0) list.performItemClick(list.getAdapter().getView(choice, null, list), choice, choice);
        // The dialog must be confirmed before the cleaning starts.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cleaning thread dismisses the progress dialog, then posts the banner.
        for (int i = 0; i < 250 && !shows(a.getWindow().getDecorView(), banner); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppInfo.progressDialog.isShowing());
    }

    @Test
    public void emptyFoldersUnderTheRootAreRemovedAndCounted() throws Exception {
        // Layout: a/b/c and e are empty chains, d/f is empty, and d holds x.txt, so d itself never
        // becomes empty.
        dir("a/b/c");
        dir("e");
        File kept = dir("d/f");
        new File(dir("d"), "x.txt").createNewFile();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HtmlUtils.tools.get("清理空文件夹"));
        KwjActivity a = Robolectric.buildActivity(KwjActivity.class, intent).setup().get();

        // Choosing "d" cleans only there.
        clean(a, 1, "共清理1个空文件夹");
        // List index 1 is the entry "d", recorded in AppInfo.selected.
        assertEquals("d", AppInfo.selected);
        // Only d/f is removed, for a count of 1. Folder d stays because of x.txt, and a/b/c lies
        // outside the choice.
        assertFalse(kept.exists());
        assertTrue(new File(StorageUtils.getBasePath(), "a/b/c").exists());
        assertTrue(shows(a.getWindow().getDecorView(), "共清理1个空文件夹"));

        // No choice cleans the whole root; folders left empty by their children go too.
        clean(a, -1, "共清理4个空文件夹");
        assertTrue(shows(a.getWindow().getDecorView(), "共清理4个空文件夹"));
        // The whole root removes a/b/c, then a/b and a as each becomes empty, plus e: four in all.
        assertFalse(new File(StorageUtils.getBasePath(), "a").exists());
        assertFalse(new File(StorageUtils.getBasePath(), "e").exists());
        // Files are never removed, only empty folders.
        assertTrue(new File(StorageUtils.getBasePath(), "d/x.txt").exists());
    }
}
