/*
 * download fires the WebView's download listener, confirms the 下载文件 choice in the first dialog,
 * and returns the name sheet that opens next. The first test checks the empty-name error, then
 * enters a name and waits for the sheet to close once the served file is saved under the download
 * folder. The second test uses Browser1Activity with a path the server lacks and checks that the
 * sheet stays open and no file appears. VideoSearchPlayTest.await and shows supply polling and
 * view-text search.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.web.core.WebHolder;
import server.StandInServer;

/** 下载文件 in the browsers' download dialog: the sheet asks a name and saves the served file. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaScannerShadow.class)
public class BrowserDownloadTest {
    /** The page starts a download of url and 下载文件 is tapped; the sheet it opens. */
    static Dialog download(WebView web, String url) {
        // The arguments are the URL, an empty user agent and content disposition, the mime type
        // and a content length.
        shadowOf(web).getDownloadListener().onDownloadStart(url, "", "", "image/png", 112);
        // The listener's dialog only appears after the looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The first dialog must be gone so the latest dialog returned next is the sheet it opened.
        assertFalse(dialog.isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNamedDownloadIsSavedAndAnnounced() throws Exception {
        StandInServer.start();
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("网址", "http://127.0.0.1/a.html")).setup().get();
        Dialog sheet = download(((WebHolder) browser.webTab.creator).attempt, "http://img.mantou.example/wzbz/1.png");
        assertTrue(sheet.isShowing());
        TextInputLayout layout = sheet.findViewById(R.id.download_layout);
        Button go = sheet.findViewById(R.id.download_go);

        // With an empty name no download starts and the error is set on the layout.
        go.performClick();
        assertEquals("请输入文件名称", layout.getError().toString());

        ((TextInputEditText) sheet.findViewById(R.id.download_name)).setText("壁纸.png");
        go.performClick();
        // The progress bar shows right after a valid name is accepted.
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.download_progress).getVisibility());
        VideoSearchPlayTest.await(() -> !sheet.isShowing());
        // When done, the button text reports 100 with a full-width percent sign.
        assertEquals("下载中-100％", go.getText().toString());
        File saved = new File(Environment.getExternalStorageDirectory(), "馒头宝/文件下载/壁纸.png");
        // The saved bytes must match the file the server serves for that path.
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/img.mantou.example/wzbz/1.png").toPath()), Files.readAllBytes(saved.toPath()));
        // The message gives the path relative to the storage root, not the absolute file path.
        assertTrue(VideoSearchPlayTest.shows(browser.getWindow().getDecorView(), "已保存到：/馒头宝/文件下载/壁纸.png"));
    }

    @Test
    public void aFailedDownloadLeavesTheSheetOpenAndTheFullScreenBrowserOpensTheSameSheet() throws Exception {
        Browser1Activity browser = Robolectric.buildActivity(Browser1Activity.class,
                new Intent(RuntimeEnvironment.getApplication(), Browser1Activity.class).putExtra("网址", "http://127.0.0.1/a.html")).setup().get();
        Dialog sheet = download(((WebHolder) browser.webTab.creator).attempt, "http://img.mantou.example/wzbz/none.png");
        Button go = sheet.findViewById(R.id.download_go);
        ((TextInputEditText) sheet.findViewById(R.id.download_name)).setText("none.png");
        // Started before the click so the request reaches the server, which has no file at this
        // path.
        StandInServer.start();
        go.performClick();
        // A failure changes nothing that could be polled for, so the test waits a fixed second and
        // then runs the looper.
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.isShowing());
        // The button keeps its waiting text and never shows completed progress.
        assertEquals("请稍等", go.getText().toString());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "馒头宝/文件下载/none.png").exists());
    }
}
