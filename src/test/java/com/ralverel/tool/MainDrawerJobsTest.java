/*
 * Drives the drawer's two network jobs with StandInServer running: the update-log entry must open
 * an AlertDialog whose message is exactly the log file the server serves, and the header opens a
 * number dialog that rejects an empty entry, stores a valid one in MainActivity.prefs and fills
 * the nickname and avatar. Replies come back from other threads, so the tests poll with await(),
 * which keeps idling the main looper until a condition holds. A number the server does not know
 * must neither crash a thread nor replace the avatar.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mantou.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The drawer's network jobs, on the stand-in server: the update log and the QQ nickname. */
@RunWith(RobolectricTestRunner.class)
public class MainDrawerJobsTest {
    /**
     * Built fresh before each test, after the server has started.
     */
    MainActivity main;

    @Before
    public void open() throws Exception {
        // Started first so the server is already listening when any click sends a request.
        StandInServer.start();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Polls done every 20 ms for at most 10 seconds and idles the main looper each round, so
     * callbacks posted from worker threads get to run. The last idle runs whatever was posted
     * after the final check. On timeout it simply returns and leaves the following assertions to
     * fail.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void updateLogShowsTheFetchedText() throws Exception {
        main.findViewById(R.id.update_log).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The expected text comes from the file the server reads, decoded as UTF-8, so the test
        // holds no copy of the log.
        String log = new String(Files.readAllBytes(new File(StandInServer.DATA, "mantou.example/update/log.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(dialog.isShowing());
        assertEquals(log, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void qqNumberGivesNameAndAvatar() throws Exception {
        main.findViewById(R.id.drawer_header).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextInputLayout layout = dialog.findViewById(R.id.qq_layout);
        // With the field still empty, the positive button puts an error on the layout and the
        // dialog must stay open, unlike an AlertDialog button's default dismiss.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("请输入QQ号", layout.getError().toString());
        assertTrue(dialog.isShowing());

        ((TextInputEditText) dialog.findViewById(R.id.qq_input)).setText("10001");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ImageView avatar = main.findViewById(R.id.avatar);
        TextView name = main.findViewById(R.id.nickname);
        // The wait ends only once both the name and a bitmap avatar are in place, so neither check
        // can run early.
        await(() -> "小企鹅".contentEquals(name.getText()) && avatar.getDrawable() instanceof BitmapDrawable);
        assertEquals("10001", MainActivity.prefs.getString("qq", ""));
        assertEquals("小企鹅", name.getText().toString());
        assertEquals(40, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void anUnknownNumberLeavesTheAvatarAndDoesNotCrash() throws Exception {
        // The default handler collects exceptions from any thread, worker threads included, into a
        // thread-safe list. The old handler is put back in finally so that later tests behave as
        // usual.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ImageView avatar = main.findViewById(R.id.avatar);
            android.graphics.drawable.Drawable before = avatar.getDrawable();
            main.findViewById(R.id.drawer_header).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            ((TextInputEditText) dialog.findViewById(R.id.qq_input)).setText("55555");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TextView name = main.findViewById(R.id.nickname);
            // After the nickname goes empty, a further 500 ms sleep gives a late failure on a
            // worker thread time to reach the list before the checks.
            await(() -> name.getText().length() == 0);
            Thread.sleep(500);
            assertEquals("[]", crashes.toString());
            // This compares references: the avatar must hold the very same drawable object as
            // before, not just an equal image.
            assertTrue(avatar.getDrawable() == before);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }
}
