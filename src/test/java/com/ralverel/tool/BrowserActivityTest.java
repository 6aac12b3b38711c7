/*
 * Tests BrowserActivity's options menu, which is matched by item id (0 reloads, 1 copies the URL,
 * 2 opens the page outside the app), and its back handling. The WebView is reached through the
 * attempt field of the tab's WebHolder. Back steps through the WebView history while an earlier
 * entry exists, and otherwise finishes the activity.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.web.core.WebHolder;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void menuReloadsCopiesAndOpensOutsideAndBackWalksTheHistory() {
        String first = "http://127.0.0.1/a.html", second = "http://127.0.0.1/b.html";
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class).putExtra("网址", first)).setup().get();
        WebView web = ((WebHolder) browser.webTab.creator).attempt;
        assertEquals(first, web.getUrl());

        // RoboMenuItem carries only an id, so this checks that the menu is dispatched by id alone.
        browser.onOptionsItemSelected(new RoboMenuItem(0));
        assertEquals(first, shadowOf(web).getLastLoadedUrl());

        browser.onOptionsItemSelected(new RoboMenuItem(1));
        ClipboardManager clip = (ClipboardManager) browser.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(first, clip.getPrimaryClip().getItemAt(0).getText().toString());

        browser.onOptionsItemSelected(new RoboMenuItem(2));
        Intent outside = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals(first, outside.getDataString());

        // Two entries give one step back. After that goBack there is no earlier entry, so the
        // second press finishes the activity instead.
        shadowOf(web).pushEntryToHistory(first);
        shadowOf(web).pushEntryToHistory(second);
        browser.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
